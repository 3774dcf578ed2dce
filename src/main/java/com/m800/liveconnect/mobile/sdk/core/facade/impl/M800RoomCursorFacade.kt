/*
 * Wraps an M800RoomCursor behind RoomCursorFacade and exposes its dates and sequence numbers for
 * the current-user, displayed and received positions of a room. Each getter reads straight from
 * the wrapped cursor on every call. Only the notification preference is translated, into the app's
 * own LiveConnectRoomNotificationPreference.
 */
package com.m800.liveconnect.mobile.sdk.core.facade.impl

import com.m800.liveconnect.mobile.sdk.core.facade.RoomCursorFacade
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoomNotificationPreference
import com.m800.sdk.core.room.M800RoomCursor
import java.util.Date

class M800RoomCursorFacade(private val roomCursor: M800RoomCursor) : RoomCursorFacade {
    override fun getCurrentUserDate(): Date? {
        return roomCursor.currentUserDate
    }

    override fun getCurrentUserMessageDate(): Date? {
        return roomCursor.currentUserMessageDate
    }

    override fun getCurrentUserSequence(): Long {
        return roomCursor.currentUserSequence
    }

    override fun getDisplayedDate(): Date? {
        return roomCursor.displayedDate
    }

    override fun getDisplayedMessageDate(): Date? {
        return roomCursor.displayedMessageDate
    }

    override fun getDisplayedSequence(): Long {
        return roomCursor.displayedSequence
    }

    override fun getNotificationPreference(): LiveConnectRoomNotificationPreference {
        // The translation goes through the preference's value rather than its name. When
        // getByValue returns null for a value it doesn't recognise, the elvis operator falls back
        // to ALL, so this getter never returns null.
        return LiveConnectRoomNotificationPreference.getByValue(roomCursor.notificationPreference.value)
            ?: LiveConnectRoomNotificationPreference.ALL
    }

    override fun getReceivedDate(): Date? {
        return roomCursor.receivedDate
    }

    override fun getReceivedMessageDate(): Date? {
        return roomCursor.receivedMessageDate
    }

    override fun getReceivedSequence(): Long {
        return roomCursor.receivedSequence
    }

    override fun getRoomId(): String? {
        return roomCursor.roomId
    }

    /**
     * Embeds the wrapped cursor's own toString, so log output shows the SDK cursor's state.
     */
    override fun toString(): String {
        return "M800RoomCursorFacade(roomCursor=$roomCursor)"
    }
}
