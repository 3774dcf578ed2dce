/*
 * Forwards every core room event for one service to a LiveConnect rooms listener. The events
 * carrying an M800RoomEvent are converted with getRoomEventAction before forwarding. The typing
 * and cursor events have no M800RoomEvent and are passed through as they arrive.
 */
package com.m800.sdk.core.internal.room

import java.lang.ref.WeakReference

/**
 * Passes the core room events to a LiveConnect rooms listener, held weakly so that a collected
 * listener makes every callback a no-op.
 */
internal class WrapM800RoomsListener(
    val serviceName: String,
    listener: LiveConnectRoomsListener
) : M800RoomsListener {
    /**
     * Weak, so the caller must hold the listener strongly for as long as it wants events.
     */
    val weakListener = WeakReference(listener)

    /**
     * Each override gets the listener once per event and drops the event when the listener has
     * been collected.
     */
    override fun onInvited(roomId: String, roomEvent: M800RoomEvent) {
        weakListener.get()?.onInvited(roomId, getRoomEventAction(roomEvent))
    }

    override fun onNotifyInvited(roomId: String, roomEvent: M800RoomEvent) {
        weakListener.get()?.onNotifyInvited(roomId, getRoomEventAction(roomEvent))
    }

    override fun onJoined(roomId: String, roomEvent: M800RoomEvent) {
        weakListener.get()?.onJoined(roomId, getRoomEventAction(roomEvent))
    }

    override fun onLeave(roomId: String, roomEvent: M800RoomEvent) {
        weakListener.get()?.onLeave(roomId, getRoomEventAction(roomEvent))
    }

    override fun onRoomInfoUpdated(roomId: String, roomEvent: M800RoomEvent) {
        weakListener.get()?.onRoomInfoUpdated(roomId, getRoomEventAction(roomEvent))
    }

    override fun onRoomDeleted(roomId: String, roomEvent: M800RoomEvent) {
        weakListener.get()?.onRoomDeleted(roomId, getRoomEventAction(roomEvent))
    }

    /**
     * Typing carries only the room id and the eid that is typing, and these pass through without
     * conversion.
     */
    override fun onRoomTyping(roomId: String, eid: String) {
        weakListener.get()?.onRoomTyping(roomId, eid)
    }

    /**
     * The cursor event has no room id argument, and the M800RoomCursor object is handed over as it
     * is.
     */
    override fun onRoomCursorUpdated(cursor: M800RoomCursor) {
        weakListener.get()?.onRoomCursorUpdated(cursor)
    }

    override fun onRoomRoleChange(roomId: String, roomEvent: M800RoomEvent) {
        weakListener.get()?.onRoomRoleChange(roomId, getRoomEventAction(roomEvent))
    }

    /**
     * Hide and unhide, like pin and unpin below, are forwarded as separate callbacks rather than
     * one callback with a flag.
     */
    override fun onRoomHide(roomId: String, roomEvent: M800RoomEvent) {
        weakListener.get()?.onRoomHide(roomId, getRoomEventAction(roomEvent))
    }

    override fun onRoomUnHide(roomId: String, roomEvent: M800RoomEvent) {
        weakListener.get()?.onRoomUnHide(roomId, getRoomEventAction(roomEvent))
    }

    override fun onRoomPin(roomId: String, roomEvent: M800RoomEvent) {
        weakListener.get()?.onRoomPin(roomId, getRoomEventAction(roomEvent))
    }

    override fun onRoomUnpin(roomId: String, roomEvent: M800RoomEvent) {
        weakListener.get()?.onRoomUnpin(roomId, getRoomEventAction(roomEvent))
    }
}
