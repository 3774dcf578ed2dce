/*
 * Resolves an eId to a contact's formatted name through ContactUtils' callback, completing the
 * given deferred with that name, or null when no contact is returned.
 */
package com.m800.liveconnect.mobile.agent.ui.notification

import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import kotlinx.coroutines.CompletableDeferred

fun MainNotificationManager.lookUpContactName(
    updateByEId: String,
    deferred: CompletableDeferred<String?>
) {
    ContactUtils.getContact(
        mServiceName,
        updateByEId
    ) { contact ->
        deferred.complete(contact?.getFormattedName())
    }
}
