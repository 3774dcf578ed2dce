/*
 * Callbacks for contact changes: new contacts, deletions by id, presence and status updates, and
 * profile edits; the availability argument of onPresenceChanged defaults to null.
 */
package com.m800.sdk.core.internal.contact

import com.m800.sdk.core.internal.staff.LiveConnectStaffAvailability
import com.m800.sdk.core.internal.staff.LiveConnectStaffStatus

interface LiveConnectContactListener {
    fun onNewContact()
    fun onDeleteContacts(eIds: List<String>)
    fun onPresenceChanged(
        eId: String,
        presence: M800ContactPresence,
        availability: LiveConnectStaffAvailability? = null
    )
    fun onStatusChanged(eId: String, status: LiveConnectStaffStatus)
    fun onProfileChange(contact: M800Contact)
}
