/*
 * Bridges internal room objects to the public LiveConnect types: one helper copies stored inquiry
 * properties onto a room, the other builds an event-action value from a raw room event.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.room.LiveConnectRoomEventAction
import com.m800.sdk.core.room.LiveConnectRoomDeleteReason
import com.m800.sdk.core.room.LiveConnectParticipantRole

internal fun bindInquiry(room: LiveConnectRoomImpl) {
    val originalInquiryId = room.inquiryProperties?.inquiryId
    val originalInquiryCreateTime = room.inquiryProperties?.inquiryCreateTime
    // The inquiry ID and its create time must both be present; if either is null, the room is left
    // unchanged.
    if (originalInquiryId != null &&
            originalInquiryCreateTime != null) {
        room.setInquiry(originalInquiryId, originalInquiryCreateTime, room.activeInquiry)
    }
}

internal fun getRoomEventAction(origin: M800RoomEvent): LiveConnectRoomEventAction =
        LiveConnectRoomEventAction(
                addBy = origin.addBy,
                inviteBy = origin.inviteBy,
                removeBy = origin.removeBy,
                updateBy = origin.updateBy,
                deleteReason = LiveConnectRoomDeleteReason.fromValue(origin.reason),
                userList = origin.userList?.map {
                    // Each user's raw role value is mapped to a participant role; a null user list
                    // stays null.
                    LiveConnectRoomRoleUser(it.eId, LiveConnectParticipantRole.fromValue(it.roomRole))
                },
                subject = origin.subject,
                roomType = M800RoomType.getByValue(origin.roomType),
                updatedTime = origin.updatedTime
        )
