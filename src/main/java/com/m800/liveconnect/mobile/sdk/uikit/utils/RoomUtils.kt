/*
 * Extensions and helpers that read room metadata and classify rooms for the UI kit. The
 * custom-data getters read nested property objects and return null when the property object itself
 * is absent. The room-type and ownership checks get the current user's eId and the room manager
 * from LiveConnectCore's default instance, so they give null or false until that instance or a
 * current user exists. The last-message helpers wrap the room's latest history records into
 * M800MessageImpl messages.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.BaseInquiry
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.room.LiveConnectRoomEventAction
import com.m800.sdk.core.internal.room.M800RoomType
import com.m800.sdk.core.internal.room.history.M800CallHistory
import com.m800.sdk.core.internal.room.history.M800IMHistory
import com.m800.sdk.core.room.history.M800SmsHistory
import com.m800.sdk.core.room.history.M800SystemHistory
import com.m800.sdk.message.internal.content.M800MessageImpl

const val ROOM_INSTANT_CONFERENCE_KEYWORD = "@instant-conference"
const val ROOM_GENERAL_KEYWORD = "@general"

internal val LiveConnectRoom.customDataPhoneNumber: String?
    get() = roomProperties?.phoneNumber

internal val LiveConnectRoom.customDataConferenceId: String?
    get() = confProperties?.confId

internal val LiveConnectRoom.customDataDialString: String?
    get() = confProperties?.dialString

internal val LiveConnectRoom.customDataOriginRoomId: String?
    get() = confProperties?.originRoomId

internal val LiveConnectRoom.customDataOriginRoomSubject: String?
    get() = confProperties?.originRoomSubject

internal val LiveConnectRoom.customDataInquiryId: String?
    get() = confProperties?.inquiryId

internal val LiveConnectRoom.customDataSmsInboxVisitorEid: String?
    get() = smsInboxProperties?.visitorEID

internal val LiveConnectRoom.customDataSmsInboxVisitorNumber: String?
    get() = smsInboxProperties?.phoneNumber

internal val LiveConnectRoom.customDataSmsInboxVirtualNumber: String?
    get() = smsInboxProperties?.virtualNumber

/**
 * False when there is no current user. Otherwise true only if the event's user list contains the
 * current user's eId, and false when that list is null.
 */
internal val LiveConnectRoomEventAction.isMyEvent: Boolean
    get() {
        val myEid = LiveConnectCore.getDefaultInstance()
            ?.authenticationManager?.currentUser?.eId ?: return false
        return userList?.map { it.eId }?.contains(myEid) ?: false
    }

/**
 * Null rather than false when customKey is null. The check is a substring match, so a key such as
 * "x@instant-conference-1" also counts.
 */
internal val LiveConnectRoom.isInstantConferenceRoom: Boolean?
    get() = customKey?.contains(ROOM_INSTANT_CONFERENCE_KEYWORD)

internal val LiveConnectRoom.isGeneralRoom: Boolean?
    get() = customKey?.contains(ROOM_GENERAL_KEYWORD)

internal fun getRoomType(roomId: String?): M800RoomType? {
    if (roomId == null) {
        return null
    }

    val roomManager = LiveConnectCore.getDefaultInstance()?.roomManager
    return roomManager?.getRoomTypeByRoomId(roomId)
}

/**
 * Group rooms (per isGroupRoom) and conference, thread, inquiry and omni-inquiry rooms count as
 * multi-user. A null type gives false.
 */
internal fun isMultiUserRoom(roomType: M800RoomType?): Boolean {
    return (roomType?.let { it.isGroupRoom() } == true || roomType == M800RoomType.CONFERENCE
                || roomType == M800RoomType.THREAD || roomType == M800RoomType.INQUIRY
                || roomType == M800RoomType.OMNI_INQUIRY)
}

internal fun isConferenceRoom(roomId: String): Boolean {
    return getRoomType(roomId) == M800RoomType.CONFERENCE
}

/**
 * Returns null when the getMyEid result or the last history is missing, or when the history is
 * none of the four handled kinds. System history is wrapped without the eId and the others are
 * wrapped with it.
 */
internal fun LiveConnectRoom.getLastMessage(): M800Message? {
    val myEid = getMyEid() ?: return null
    var lastMessage: M800MessageImpl? = null
    val lastHistory = this.getLastHistory() ?: return null

    if (lastHistory is M800SystemHistory) {
        lastMessage = M800MessageImpl(lastHistory)
    } else if (lastHistory is M800CallHistory) {
        lastMessage = M800MessageImpl(lastHistory, myEid)
    } else if (lastHistory is M800IMHistory) {
        lastMessage = M800MessageImpl(lastHistory, myEid)
    } else if (lastHistory is M800SmsHistory) {
        lastMessage = M800MessageImpl(lastHistory, myEid)
    }
    return lastMessage
}

internal fun LiveConnectRoom.getLastConfMessage(): M800Message? {
    val lastConfHistory = this.getLastConfHistory() ?: return null
    return M800MessageImpl(lastConfHistory)
}

internal fun LiveConnectRoom.getLastCallMessage(): M800Message? {
    val myEid = getMyEid() ?: return null
    val lastCallHistory = this.getLastCallHistory() ?: return null
    return M800MessageImpl(lastCallHistory, myEid)
}

/**
 * True only when the inquiry has a picked-up staff eId equal to the current user's eId. A null
 * inquiry or no pickup gives false.
 */
internal fun isInquiryRoomOwner(inquiry: BaseInquiry?): Boolean {
    val myEid = LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.eId
    return inquiry?.pickedUpStaffEid?.let {
        myEid == inquiry.pickedUpStaffEid
    } ?: false
}

/**
 * True when any participant's userEId equals the current user's eId.
 */
internal fun isInInquiryRoom(room: LiveConnectRoom): Boolean {
    val myEid = LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.eId
    return room.participants.firstOrNull {
        it.userEId == myEid
    } != null
}

/**
 * The receiver is nullable, so a null type returns false.
 */
internal fun M800RoomType?.isEnquiryRoom(): Boolean {
    return this == M800RoomType.INQUIRY || this == M800RoomType.OMNI_INQUIRY
}
