package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.sdk.core.internal.room.LiveConnectRoom

/*
 * What a room's custom data holds, read from the room's properties: a conference room keeps its
 * conference id, dial string, origin room and inquiry; an SMS inbox room keeps its visitor.
 */

fun LiveConnectRoom.getCustomDataConferenceId(): String? = confProperties?.confId

@JvmName("getCustomDataConferenceIdOf")
fun getCustomDataConferenceId(room: LiveConnectRoom): String? = room.getCustomDataConferenceId()

fun LiveConnectRoom.getCustomDataDialString(): String? = confProperties?.dialString

@JvmName("getCustomDataDialStringOf")
fun getCustomDataDialString(room: LiveConnectRoom): String? = room.getCustomDataDialString()

fun LiveConnectRoom.getCustomDataOriginRoomId(): String? = confProperties?.originRoomId

@JvmName("getCustomDataOriginRoomIdOf")
fun getCustomDataOriginRoomId(room: LiveConnectRoom): String? = room.getCustomDataOriginRoomId()

fun getCustomDataInquiryId(room: LiveConnectRoom): String? = room.confProperties?.inquiryId

fun LiveConnectRoom.getCustomDataPhoneNumber(): String? = roomProperties?.phoneNumber

fun LiveConnectRoom.getCustomDataSmsInboxVisitorEid(): String? = smsInboxProperties?.visitorEID

fun getCustomDataSmsInboxVisitorNumber(room: LiveConnectRoom): String? = room.smsInboxProperties?.phoneNumber
