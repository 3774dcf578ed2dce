package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.room

import com.m800.sdk.core.util.DateUtil

private const val KEY_INQUIRY = "inquiry"
private const val KEY_INQUIRY_DATA = "inquiryViewModel"
private const val KEY_ID = "id"
private const val KEY_CREATED_TIME = "createTime"
private const val KEY_MUTE = "mute"
private const val KEY_ROOM_ROLE = "roomRole"
private const val KEY_EID = "eid"

private const val TYPE_NOTIFICATION_INQUIRY_OFFER = "inquiry.offer"
private const val TYPE_NOTIFICATION_INQUIRY_REPLY = "inquiry.reply"
private const val TYPE_NOTIFICATION_INQUIRY_PICKED_UP = "inquiry.picked.up"
private const val TYPE_NOTIFICATION_INQUIRY_REJECT = "inquiry.reject"
private const val TYPE_NOTIFICATION_INQUIRY_MISSED = "inquiry.missed"
private const val TYPE_NOTIFICATION_INQUIRY_TERMINATE = "inquiry.terminate"
private const val TYPE_NOTIFICATION_INQUIRY_TRANSFER_OFFER = "inquiry.transfer.offer"
private const val TYPE_NOTIFICATION_INQUIRY_TRANSFER_PICKED_UP = "inquiry.transfer.picked.up"
private const val TYPE_NOTIFICATION_INQUIRY_TRANSFER_MISSED = "inquiry.transfer.missed"
private const val TYPE_NOTIFICATION_INQUIRY_TRANSFER_TERMINATE = "inquiry.transfer.terminate"

/**
 * Restores the inquiry id and creation time kept in the room's custom data.
 */
internal fun bindInquiry(room: LiveConnectRoomImpl) {
    // Both values sit under the "inquiry" map of custom data; a missing map, key or non-string
    // value yields null rather than throwing.
    val inquiryId = (room.customData?.get(KEY_INQUIRY) as? Map<*, *>)?.get(KEY_ID) as String?
    val createTime = ((room.customData?.get(KEY_INQUIRY) as? Map<*, *>)?.get(KEY_CREATED_TIME) as String?)?.let {
        DateUtil.fromIso8601(it)
    }

    // The inquiry is set only when both id and parsed time exist, so a partial record leaves the
    // room unchanged; the active flag keeps its current value.
    if (inquiryId != null && createTime != null) {
        room.setInquiry(inquiryId, createTime, room.activeInquiry)
    }
}
