/*
 * Holds a room's read state as current-user, displayed and received positions, each a sequence
 * number with two dates, plus room id, notification preference and unread emails.
 */
package com.m800.sdk.core.room

import java.util.Date

interface LiveConnectRoomCursor {
    val currentUserSequence: Long

    val currentUserDate: Date

    val currentUserMessageDate: Date

    val displayedSequence: Long

    val displayedDate: Date

    val displayedMessageDate: Date

    val receivedSequence: Long

    val receivedDate: Date

    val receivedMessageDate: Date

    val roomId: String

    val notificationPreference: LiveConnectRoomNotificationPreference

    val unreadEmailList: List<M800RoomUnreadEmail>
}
