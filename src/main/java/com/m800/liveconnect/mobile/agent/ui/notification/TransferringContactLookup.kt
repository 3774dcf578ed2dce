/*
 * Wraps a contact lookup by eId as a callable. It completes a deferred that the caller supplies
 * with the contact's formatted name, so the caller can await the callback's result.
 */
package com.m800.liveconnect.mobile.agent.ui.notification

import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import kotlinx.coroutines.CompletableDeferred

internal class TransferringContactLookup(
    private val manager: MainNotificationManager,
    private val eId: String
) {
    /**
     * Completes the caller's deferred with the contact's formatted name.
     */
    operator fun invoke(deferred: CompletableDeferred<String>) {
        ContactUtils.getContact(manager.mServiceName, eId) {
            // A null contact becomes "", so a missing contact still completes the deferred.
            val result = (it?.getFormattedName()).orEmpty()
            deferred.complete(result)
        }
    }
}
