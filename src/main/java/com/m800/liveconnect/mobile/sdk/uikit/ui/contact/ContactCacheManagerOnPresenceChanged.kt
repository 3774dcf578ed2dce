/*
 * Updates a cached contact's presence, and its availability when one is given, on the main thread.
 * It then writes the contact back through ContactCacheManager.putContacts.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.sdk.core.internal.contact.M800ContactPresence
import com.m800.sdk.core.contact.M800InternalContact
import com.m800.sdk.core.internal.staff.LiveConnectStaffAvailability
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun updatePresence(
    serviceName: String,
    eId: String,
    presence: M800ContactPresence,
    availability: LiveConnectStaffAvailability?
) {
    // If the id isn't found, the update does nothing.
    val contact = ContactUtils.getContact(serviceName, eId)
    withContext(Dispatchers.Main) {
        if (contact != null) {
            // This cast throws ClassCastException if the contact is not an M800InternalContact.
            contact as M800InternalContact
            contact.setPresence(presence)
            if (availability != null) {
                contact.setAvailability(availability)
            }
            // The write runs in a separate coroutine, so updatePresence returns without waiting
            // for it.
            CoroutineScope(Dispatchers.Main).launch {
                ContactCacheManager.putContacts(serviceName, listOf(contact))
            }
        }
    }
}
