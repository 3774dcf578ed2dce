/*
 * Exposes a room's read positions for the current user, displayed and received. Each has a
 * nullable date, a nullable message date and a sequence.
 */
package com.m800.liveconnect.mobile.sdk.core.room

import java.util.Date

interface LiveConnectRoomCursor {
    fun getCurrentUserDate(): Date?

    fun getCurrentUserMessageDate(): Date?

    fun getCurrentUserSequence(): Long

    fun getDisplayedDate(): Date?

    fun getDisplayedMessageDate(): Date?

    fun getDisplayedSequence(): Long

    fun getNotificationPreference(): LiveConnectRoomNotificationPreference?

    fun getReceivedDate(): Date?

    fun getReceivedMessageDate(): Date?

    fun getReceivedSequence(): Long

    fun getRoomId(): String
}
