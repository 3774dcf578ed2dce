package com.m800.sdk.core.room

import android.os.Parcelable
import java.util.Date

/**
 * Cursor state of a room.
 */
interface M800RoomCursor : Parcelable {
    /**
     * Everything before currentUserSequence sequence number is read by current user
     */
    val currentUserSequence: Long

    /**
     * The message after currentUserSequence sequence number is read by current user
     */
    val currentUserDate: Date?

    /**
     * The first message that is read by current user
     */
    val currentUserMessageDate: Date?

    /**
     * Everything before receivedSequence sequence number is received by current user
     */
    val receivedSequence: Long

    /**
     * The message after receivedSequence sequence number is received by current user
     */
    val receivedDate: Date?

    /**
     * The first message that is received by current user
     */
    val receivedMessageDate: Date?

    /**
     * Everything before displayedSequence sequence number is displayed by current user
     */
    val displayedSequence: Long

    /**
     * The message after displayedSequence sequence number is displayed by current user
     */
    val displayedDate: Date?

    /**
     * The first message that is displayed by current user
     */
    val displayedMessageDate: Date?

    /**
     * List of users who have unread message in the corresponding room
     */
    val unreadEmailList: List<M800RoomUnreadEmail>?

    /**
     * The notification preference of this room.
     */
    val notificationPreference: M800RoomNotificationPreference?

    /**
     * The room ID of this cursor.
     */
    val roomId: String?
}
