/*
 * Picks whose contact to show for a room, then opens the staff view or the PSTN profile. SMS inbox
 * rooms with a visitor EID look up that EID. Other rooms look up the first participant whose EID
 * differs from the current user's.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCustomDataSmsInboxVisitorEid
import com.m800.sdk.core.auth.LiveConnectUserBase
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.room.LiveConnectParticipant
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.M800RoomType

internal fun ToolbarHelper.showContactToShowProfile(room: LiveConnectRoom, serviceName: String, currentUser: LiveConnectUserBase<*>) {
    val otherParticipant: LiveConnectParticipant?
    val contact: M800Contact?

    if (room.type == M800RoomType.SMS_INBOX && room.getCustomDataSmsInboxVisitorEid() != null) {
        contact = ContactUtils.getContact(serviceName, room.getCustomDataSmsInboxVisitorEid()!!)
    } else {
        // First participant that is not the current user
        otherParticipant = room.participants.firstOrNull { it.userEId != currentUser.eId }
        val targetEId = otherParticipant?.userEId
        // The contact stays null when no other participant exists or its EID is null, for example
        // in a room holding only the current user.
        contact = if (otherParticipant != null && targetEId != null) {
            ContactUtils.getContact(serviceName, targetEId)
        } else null
    }

    // A null contact, or any non-staff provider, goes to showPstnProfile, which can therefore
    // receive null.
    if (contact != null && contact.provider == LiveConnectContactProviderType.STAFF) {
        showStaffContact(contact = contact, room = room)
    } else {
        showPstnProfile(contact = contact, room = room)
    }
}
