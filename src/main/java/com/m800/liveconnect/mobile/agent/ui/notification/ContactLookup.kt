/*
 * Fetches the contact for the trigger id under the manager's service name and completes the given
 * deferred with whatever the callback returns; a null trigger is sent as an empty string.
 */
package com.m800.liveconnect.mobile.agent.ui.notification

import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.sdk.core.internal.contact.M800Contact

import kotlinx.coroutines.CompletableDeferred

class ContactLookup(
    private val manager: MainNotificationManager,
    private val trigger: String?,
) {
    suspend operator fun invoke(deferred: CompletableDeferred<M800Contact?>) {
        ContactUtils.getContact(
            manager.mServiceName,
            trigger.orEmpty()
        ) { contact ->
            deferred.complete(contact)
        }
    }
}
