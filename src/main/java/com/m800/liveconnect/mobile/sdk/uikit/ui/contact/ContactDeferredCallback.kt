/*
 * Completes the wrapped deferred with whatever contact the callback receives, null included, so a
 * coroutine can await it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.sdk.core.internal.contact.M800Contact
import kotlinx.coroutines.CompletableDeferred

internal class ContactDeferredCallback(private val deferred: CompletableDeferred<M800Contact?>): (M800Contact?)->Unit{
    override fun invoke(contact: M800Contact?) {
        deferred.complete(contact)
    }

}
