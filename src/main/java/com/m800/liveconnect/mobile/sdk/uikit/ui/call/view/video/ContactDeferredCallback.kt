/*
 * Turns a callback-style contact lookup into a coroutine result by completing the deferred with
 * the delivered contact, null included.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.video

import com.m800.sdk.core.contact.LiveConnectContact
import kotlinx.coroutines.CompletableDeferred

internal class ContactDeferredCallback(private val deferred: CompletableDeferred<LiveConnectContact?>) : (LiveConnectContact?) -> Unit {

    override fun invoke(contact: LiveConnectContact?) {
        deferred.complete(contact)
    }

}
