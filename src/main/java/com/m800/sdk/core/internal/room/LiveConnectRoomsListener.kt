package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.room.LiveConnectRoomEventAction

interface LiveConnectRoomsListener {
    /**
     * Unlike the other callbacks, this one has no doc comment; it takes the same room id and event
     * action pair.
     */
    fun onNotifyInvited(roomId: String, eventAction: LiveConnectRoomEventAction)
    /**
     * Fires when the current user is joined to a room.
     */
    fun onJoined(roomId: String, eventAction: LiveConnectRoomEventAction)

    /**
     * Fires to invitees when the current user invites other users to join a room.
     */
    fun onInvited(roomId: String, eventAction: LiveConnectRoomEventAction)

    /**
     * Fires when the other room member leaves the room.
     */
    fun onLeave(roomId: String, eventAction: LiveConnectRoomEventAction)

    /**
     * Fires when the current room management state gets updated
     */
    fun onRoomCursorUpdated(cursor: M800RoomCursor)

    /**
     * Fires when a room is deleted.
     */
    fun onRoomDeleted(roomId: String, eventAction: LiveConnectRoomEventAction)

    /**
     * Fires when the room info gets updated
     */
    fun onRoomInfoUpdated(roomId: String, eventAction: LiveConnectRoomEventAction)

    /**
     * Fires when someone is typing in the room
     */
    fun onRoomTyping(roomId: String, eid: String)

    /**
     * Carries the message itself rather than a room id; isPlaceholder tells the listener whether
     * the message is a placeholder.
     */
    fun onRoomLastMessageUpdated(lastMessage: M800Message, isPlaceholder: Boolean)

    /**
     * Pin, unpin, hide, unhide and role change each pass the room id with the event action that
     * caused them.
     */
    fun onRoomPin(roomId: String, eventAction: LiveConnectRoomEventAction)

    fun onRoomUnpin(roomId: String, eventAction: LiveConnectRoomEventAction)

    /**
     * The second parameter is named roomEvent here and in onRoomUnHide, but it is the same
     * LiveConnectRoomEventAction type the other callbacks receive.
     */
    fun onRoomHide(roomId: String, roomEvent: LiveConnectRoomEventAction)

    fun onRoomUnHide(roomId: String, roomEvent: LiveConnectRoomEventAction)

    fun onRoomRoleChange(roomId: String, eventAction: LiveConnectRoomEventAction)
}
