package com.m800.sdk.core.room

import com.m800.sdk.core.message.LiveConnectMessage

/**
 * A listener for room state change or receiving messages.
 */
interface LiveConnectRoomsListener {

    /**
     * There are some messages which are either created or updated for the room.
     */
    fun onRoomLastMessageUpdated(lastMessage: LiveConnectMessage, isPlaceholder: Boolean)

    /**
     * A user has been joined the room.
     *
     * @param roomId Room identifier
     * @param eventAction Event Action Data
     */
    fun onJoined(roomId: String, eventAction: LiveConnectRoomEventAction)

    /**
     * A user has been invited to the room.
     *
     * @param roomId Room identifier.
     * @param eventAction Event Action Data
     */
    fun onNotifyInvited(roomId: String, eventAction: LiveConnectRoomEventAction)

    /**
     * A user has been invited to the room.
     *
     * @param roomId Room identifier.
     * @param eventAction Event Action Data
     */
    fun onInvited(roomId: String, eventAction: LiveConnectRoomEventAction)

    /**
     * A user has been left the room.
     *
     * @param roomId Room identifier.
     * @param eventAction Event Action Data
     */
    fun onLeave(roomId: String, eventAction: LiveConnectRoomEventAction)

    /**
     * A room has been deleted.
     *
     * @param roomId Room identifier.
     * @param eventAction Event Action Data
     */
    fun onRoomDeleted(roomId: String, eventAction: LiveConnectRoomEventAction)

    /**
     * A role has been changed.
     *
     * @param roomId Room identifier.
     * @param eventAction Event Action Data
     */
    fun onRoomRoleChange(roomId: String, eventAction: LiveConnectRoomEventAction)

    /**
     * Room information has been changed.
     *
     * @param roomId Room identifier.
     * @param eventAction Event Action Data
     */
    fun onRoomInfoUpdated(roomId: String, eventAction: LiveConnectRoomEventAction)

    /**
     * Typing events for the given room were received.
     *
     * @param roomId Room identifier.
     * @param eid The user that is typing.
     */
    fun onRoomTyping(roomId: String, eid: String)

    /**
     * The user's read status has been changed.
     *
     * @param cursor Cursor of the room whose status has been updated.
     */
    fun onRoomCursorUpdated(cursor: LiveConnectRoomCursor)
}
