/*
 * Opens the profile view that fits the signed-in user and the room, by choosing one ToolbarHelper
 * call. For staff users the room type decides: inquiry rooms look the inquiry up again and need
 * both it and its visitor, direct, offnet-visitor and SMS inbox rooms go through
 * getContactToShowProfile, and group rooms go through showSpaceProfile. Any other room type does
 * nothing. For non-staff users it resolves the other room participant as a contact and shows that
 * as a staff profile. When a lookup fails, the function only logs an error and returns normally.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getInquiryById
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.auth.LiveConnectUserBase
import com.m800.sdk.core.auth.LiveConnectUserType
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.network.data.LiveConnectRoomData
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.M800RoomType

/**
 * The serviceName argument is used only in the non-staff branch, as the scope for the contact
 * lookup.
 */
internal suspend fun showProfileCoroutine(
    currentUser: LiveConnectUserBase<*>,
    room: LiveConnectRoom,
    helper: ToolbarHelper,
    defaultInquiry: LiveConnectInquiry?,
    roomPageArgs: LiveConnectChatRoomPageArgs,
    relatedInquiryConversations: List<LiveConnectRoomData.ConversationData>,
    serviceName: String,
) {
    if (currentUser.type == LiveConnectUserType.STAFF) {
        when (room.type) {
            M800RoomType.INQUIRY, M800RoomType.OMNI_INQUIRY -> {
                // The visitor is read from this looked-up inquiry, not from defaultInquiry, so a
                // stale defaultInquiry only supplies the id.
                val currentInquiry = getInquiryById(defaultInquiry?.id)
                val visitor = currentInquiry?.visitor
                // Both values must be present; a found inquiry with no visitor still ends in the
                // error log.
                if (currentInquiry != null && visitor != null) {
                    helper.showVisitorProfile(
                        visitor,
                        room,
                        currentInquiry,
                        roomPageArgs,
                        relatedInquiryConversations,
                    )
                } else {
                    getLogger().e("Failed to get inquiry from id ${defaultInquiry?.id}")
                }
            }

            M800RoomType.DIRECT, M800RoomType.VISITOR_OFFNET, M800RoomType.SMS_INBOX -> {
                helper.getContactToShowProfile(room, currentUser)
            }

            M800RoomType.GROUP, M800RoomType.EXTERNAL_GROUP -> {
                helper.showSpaceProfile(room, currentUser)
            }

            else -> {}
        }
    } else {
        // The inquiry here only gates the lookup; its picked-up staff is checked but the contact
        // comes from the room participants.
        val inquiry = getInquiryById(defaultInquiry?.id)
        var staff: M800Contact? = null
        // With no picked-up staff, or no other participant, staff stays null and the error below
        // is logged.
        if (inquiry != null && inquiry.pickedUpStaff != null) {
            // The staff is the first participant other than the current visitor
            staff =
                room.participants.firstOrNull { it.userEId != currentUser.eId }?.userEId?.let {
                    ContactUtils.getContact(
                        serviceName,
                        it
                    )
                }
        }

        if (staff != null) {
            helper.showVisitorSideStaffProfile(staff, room)
        } else {
            getLogger().e("Failed to get inquiry from id ${defaultInquiry?.id}")
        }
    }
}
