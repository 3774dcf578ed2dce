package com.m800.liveconnect.mobile.agent.ui.notification

import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import kotlinx.coroutines.CompletableDeferred

internal class TransferringContactLookup(
    private val manager: MainNotificationManager,
    private val eId: String
) {
    /**
     * Extension on the deferred so a caller can complete it with the contact's formatted name.
     */
    operator fun CompletableDeferred<String>.invoke() {
        ContactUtils.getContact(manager.mServiceName, eId) {
            // A missing contact yields an empty string rather than leaving the deferred open.
            val result = (it?.getFormattedName()).orEmpty()
            this.complete(result)
        }
    }
}
