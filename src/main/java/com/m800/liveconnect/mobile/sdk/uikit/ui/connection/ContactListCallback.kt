/*
 * Callback that hands a received contact list to a CompletableDeferred so a coroutine can await
 * it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

import com.m800.sdk.core.internal.contact.M800Contact
import kotlinx.coroutines.CompletableDeferred

class ContactListCallback(private val deferred: CompletableDeferred<List<M800Contact>>): (List<M800Contact>) -> Unit {
    override fun invoke(contacts: List<M800Contact>) {
        deferred.complete(contacts)
    }

}
