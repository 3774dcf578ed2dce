/*
 * Exposes a room's read cursor in three positions: displayed, received and current user. Each
 * position has a non-null sequence, a nullable date, and a nullable message date. The notification
 * preference and room id travel with the cursor.
 */
package com.m800.liveconnect.mobile.sdk.core.facade

import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoomNotificationPreference
import java.util.Date

interface RoomCursorFacade {
    fun getNotificationPreference(): LiveConnectRoomNotificationPreference?
    fun getRoomId(): String?
    fun getDisplayedSequence(): Long
    fun getReceivedSequence(): Long
    fun getCurrentUserSequence(): Long
    fun getDisplayedDate(): Date?
    fun getReceivedDate(): Date?
    fun getCurrentUserDate(): Date?
    fun getDisplayedMessageDate(): Date?
    fun getReceivedMessageDate(): Date?
    fun getCurrentUserMessageDate(): Date?
}
