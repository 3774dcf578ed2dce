package com.m800.sdk.core.contact

import com.m800.sdk.core.staff.LiveConnectPresence
import com.m800.sdk.core.staff.LiveConnectStaffAvailability
import com.m800.sdk.core.staff.LiveConnectStaffStatus

/**
 * LiveConnectContactListener is to monitor contact list update events, such as:
 * - New contact added
 * - Contact been deleted
 * - Contact profile updated
 *
 * @see LiveConnectContact
 */
interface LiveConnectContactListener {

    /**
     * Triggered when new contact is added to the contact list.
     */
    fun onNewContact()

    /**
     * Triggered when contact(s) are deleted from contact list
     *
     * @param eIds a list of eId of the contact(s)
     */
    fun onDeleteContacts(eIds: List<String>)

    /**
     * Triggered when contact's profile updated
     *
     * @param contact the updated contact
     */
    fun onProfileChange(contact: LiveConnectContact)

    /**
     * Triggered when user's presence is changed.
     *
     * @param eId the Eid of the Contact
     * @param presence new presence value
     * @param availability new availability value
     */
    fun onPresenceChanged(eId: String, presence: LiveConnectPresence, availability: LiveConnectStaffAvailability? = null)

    /**
     * Triggered when user's status is changed.
     *
     * @param eId the Eid of the Contact
     * @param status new status value
     */
    fun onStatusChanged(eId: String, status: LiveConnectStaffStatus)
}
