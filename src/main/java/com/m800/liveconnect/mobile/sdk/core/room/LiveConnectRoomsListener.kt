package com.m800.liveconnect.mobile.sdk.core.room

import com.m800.liveconnect.mobile.sdk.core.message.LiveConnectMessage

/**
 * Receives room-level events for the current user. The SDK wrappers hold implementations only
 * through a WeakReference, so the caller must keep its own strong reference or events stop
 * arriving once it is collected. Every callback except the last-message, cursor and typing ones
 * carries a LiveConnectRoomEventAction whose fields may all be null.
 */
interface LiveConnectRoomsListener {

    /**
     *
     * Invoke when event received that the current user in the chat room has been invited by someone.
     * @param roomId Target chat room's ID.
     * @param eventAction Chat room's additional information.
     */
    fun onInvited(roomId: String, eventAction: LiveConnectRoomEventAction)

    /**
     *
     * Invoke when event received that a target user joined the target chat room.
     * @param roomId Target chat room's ID.
     * @param eventAction Chat room's additional information.
     */
    fun onJoined(roomId: String, eventAction: LiveConnectRoomEventAction)

    /**
     *
     * Invoke when event received that the target user left the target chat room.
     * @param roomId Target chat room's ID.
     * @param eventAction Chat room's additional information.
     */
    fun onLeave(roomId: String, eventAction: LiveConnectRoomEventAction)

    /**
     *
     * Invoke when target room received a proactive notification.
     * @param roomId Target chat room's ID.
     * @param eventAction Chat room's additional information.
     */
    fun onNotifyInvited(roomId: String, eventAction: LiveConnectRoomEventAction)

    /**
     *
     * Invoke when target room's last message has been changed.
     * @param lastMessage Target room's last message.
     * @param isPlaceholder True means messages filters are applied onto target room's last message
     * so that there may not be any actual message content but placeholders instead.
     */
    fun onRoomLastMessageUpdated(lastMessage: LiveConnectMessage, isPlaceholder: Boolean)

    /**
     *
     * Invoke when a room cursor has been updated.
     * @param cursor The updated room cursor.
     */
    fun onRoomCursorUpdated(cursor: LiveConnectRoomCursor)

    /**
     *
     * Invoke when target room has been deleted.
     * @param roomId Target chat room's ID.
     * @param eventAction Chat room's additional information.
     */
    fun onRoomDeleted(roomId: String, eventAction: LiveConnectRoomEventAction)

    /**
     *
     * Invoke when target room information has been updated.
     * @param roomId Target chat room's ID.
     * @param eventAction Chat room's additional information.
     */
    fun onRoomInfoUpdated(roomId: String, eventAction: LiveConnectRoomEventAction)

    /**
     *
     * Invoke when a participant's role in the target room has changed.
     * @param roomId Target chat room's ID.
     * @param eventAction Chat room's additional information.
     */
    fun onRoomRoleChange(roomId: String, eventAction: LiveConnectRoomEventAction)

    /**
     *
     * Invoke when received that another user in the group chat is typing a message.
     * @param roomId Target chat room's ID.
     * @param eid ID of the ongoing typing user.
     */
    fun onRoomTyping(roomId: String, eid: String)
}
