/*
 * Implements the room cursor by passing every getter straight through to the wrapped facade. There
 * is no caching or conversion, so each call returns the facade's values at that moment.
 */
package com.m800.liveconnect.mobile.sdk.core.room

import com.m800.liveconnect.mobile.sdk.core.facade.RoomCursorFacade

import java.util.Date

internal class LiveConnectRoomCursorImpl(private val roomCursorFacade: RoomCursorFacade) : LiveConnectRoomCursor {

    override fun getCurrentUserDate(): Date? {
        return roomCursorFacade.currentUserDate
    }

    override fun getCurrentUserMessageDate(): Date? {
        return roomCursorFacade.currentUserMessageDate
    }

    override fun getCurrentUserSequence(): Long {
        return roomCursorFacade.currentUserSequence
    }

    override fun getDisplayedDate(): Date? {
        return roomCursorFacade.displayedDate
    }

    override fun getDisplayedMessageDate(): Date? {
        return roomCursorFacade.displayedMessageDate
    }

    override fun getDisplayedSequence(): Long {
        return roomCursorFacade.displayedSequence
    }

    /**
     * The preference comes from the facade as is and may be null.
     */
    override fun getNotificationPreference(): LiveConnectRoomNotificationPreference? {
        return roomCursorFacade.notificationPreference
    }

    override fun getReceivedDate(): Date? {
        return roomCursorFacade.receivedDate
    }

    override fun getReceivedMessageDate(): Date? {
        return roomCursorFacade.receivedMessageDate
    }

    override fun getReceivedSequence(): Long {
        return roomCursorFacade.receivedSequence
    }

    override fun getRoomId(): String {
        return roomCursorFacade.roomId
    }

    /**
     * Embeds the facade's own string form, so the output depends on that class.
     */
    override fun toString(): String {
        return "LiveConnectRoomCursorImpl(roomCursorFacade=$roomCursorFacade)"
    }
}
