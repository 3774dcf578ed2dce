/*
 * Looks up a contact by id within the manager's service and completes the given
 * CompletableDeferred with its formatted name, which bridges a callback lookup to a coroutine that
 * awaits it.
 */
package com.m800.liveconnect.mobile.agent.ui.notification

import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.sdk.core.internal.contact.M800Contact
import kotlinx.coroutines.CompletableDeferred

private fun MainNotificationManager.fetchContactName(
    eId: String,
    deferred: CompletableDeferred<String?>
) {
    ContactUtils.getContact(mServiceName, eId) { contact: M800Contact? ->
        var name: String? = null
        if (contact != null) {
            name = contact.getFormattedName()
        }
        // A missing contact completes with null rather than leaving the deferred pending.
        deferred.complete(name)
    }
}
