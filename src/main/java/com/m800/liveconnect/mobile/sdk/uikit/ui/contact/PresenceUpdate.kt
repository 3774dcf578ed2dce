/*
 * Looks up a contact by service and eId, then applies its new presence and availability on the
 * main dispatcher, where the view model's lists are changed.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.sdk.core.internal.contact.M800ContactPresence
import com.m800.sdk.core.internal.staff.LiveConnectStaffAvailability
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun presenceUpdate(
    serviceName: String,
    eId: String,
    presence: M800ContactPresence,
    availability: LiveConnectStaffAvailability?,
    model: ContactListViewModel
) {
    // The lookup runs in the caller's context before the switch. A null contact is passed on, and
    // presenceUpdateContact then does nothing.
    val contact = ContactUtils.getContact(serviceName = serviceName, eid = eId)
    // Lists are updated on the main thread
    withContext(Dispatchers.Main) {
        presenceUpdateContact(
            contact = contact,
            presence = presence,
            availability = availability,
            model = model,
            eId = eId
        )
    }
}
