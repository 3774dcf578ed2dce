/*
 * Adapts an M800RoomCursor to the LiveConnectRoomCursor interface by reading every value from the
 * wrapped cursor on each access, so nothing is cached and results follow the wrapped cursor's
 * current state. Only the notification preference is converted rather than passed straight on.
 */
package com.m800.sdk.core.room

import java.util.Date

internal class LiveConnectRoomCursorImpl(private val roomCursor: M800RoomCursor) :
    LiveConnectRoomCursor {

    override val currentUserDate: Date get() = roomCursor.currentUserDate

    override val currentUserMessageDate: Date get() = roomCursor.currentUserMessageDate

    override val currentUserSequence: Long get() = roomCursor.currentUserSequence

    override val displayedDate: Date get() = roomCursor.displayedDate

    override val displayedMessageDate: Date get() = roomCursor.displayedMessageDate

    override val displayedSequence: Long get() = roomCursor.displayedSequence

    /**
     * Converts by numeric value, so 5 maps to MENTION, and a value with no matching constant, such
     * as 7, falls back to ALL instead of null.
     */
    override val notificationPreference: LiveConnectRoomNotificationPreference
        get() = LiveConnectRoomNotificationPreference.getByValue(roomCursor.notificationPreference.value)
            ?: LiveConnectRoomNotificationPreference.ALL

    override val receivedDate: Date get() = roomCursor.receivedDate

    override val receivedMessageDate: Date get() = roomCursor.receivedMessageDate

    override val receivedSequence: Long get() = roomCursor.receivedSequence

    override val roomId: String get() = roomCursor.roomId

    override val unreadEmailList: List<M800RoomUnreadEmail> get() = roomCursor.unreadEmailList

    override fun toString(): String = "LiveConnectRoomCursorImpl(roomCursor=$roomCursor)"
}
