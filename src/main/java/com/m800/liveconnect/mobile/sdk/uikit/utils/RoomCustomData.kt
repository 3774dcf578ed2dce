package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.sdk.core.internal.room.LiveConnectRoom

/*
 * The function forms of RoomUtils' customData* properties, by the names their Kotlin callers use:
 * a conference room keeps its conference id, dial string, origin room and inquiry; an SMS inbox
 * room keeps its visitor.
 */

fun LiveConnectRoom.getCustomDataConferenceId(): String? = customDataConferenceId

@JvmName("getCustomDataConferenceIdOf")
fun getCustomDataConferenceId(room: LiveConnectRoom): String? = room.getCustomDataConferenceId()

fun LiveConnectRoom.getCustomDataDialString(): String? = customDataDialString

@JvmName("getCustomDataDialStringOf")
fun getCustomDataDialString(room: LiveConnectRoom): String? = room.getCustomDataDialString()

fun LiveConnectRoom.getCustomDataOriginRoomId(): String? = customDataOriginRoomId

@JvmName("getCustomDataOriginRoomIdOf")
fun getCustomDataOriginRoomId(room: LiveConnectRoom): String? = room.getCustomDataOriginRoomId()

fun getCustomDataInquiryId(room: LiveConnectRoom): String? = room.customDataInquiryId

fun LiveConnectRoom.getCustomDataPhoneNumber(): String? = customDataPhoneNumber

fun LiveConnectRoom.getCustomDataSmsInboxVisitorEid(): String? = customDataSmsInboxVisitorEid

fun getCustomDataSmsInboxVisitorNumber(room: LiveConnectRoom): String? = room.customDataSmsInboxVisitorNumber
