/*
 * Options variant holding the vn and visitor numbers, as built by initSmsInbox.
 */
package com.m800.sdk.core.internal.room

data class M800SmsInboxRoomOptions(
    val vnNumber: String,
    val visitorNumber: String
) : M800RoomOptions()
