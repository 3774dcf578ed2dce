/*
 * Forwards each conference room event from the core listener to a LiveConnect listener. Every
 * override converts the core event with getRoomEventAction and passes the roomId through
 * unchanged.
 */
package com.m800.sdk.core.internal.room

import java.lang.ref.WeakReference

/**
 * Passes the core events of one conference room to a LiveConnect listener, held weakly so that a
 * collected listener makes every callback a no-op.
 */
internal class WrapM800ConferenceEventListener(
    listener: LiveConnectConferenceEventListener
) : M800ConferenceEventListener {
    /**
     * Because the reference is weak, the caller must keep its own strong reference to the
     * listener, or events stop arriving once the listener is collected.
     */
    val weakListener = WeakReference(listener)

    /**
     * Each override follows the same pattern: get the listener once, skip the call if it is gone,
     * convert the event and forward it.
     */
    override fun onInvited(roomId: String, roomEvent: M800RoomEvent) {
        weakListener.get()?.onInvited(roomId, getRoomEventAction(roomEvent))
    }

    override fun onJoined(roomId: String, roomEvent: M800RoomEvent) {
        weakListener.get()?.onJoined(roomId, getRoomEventAction(roomEvent))
    }

    override fun onLeave(roomId: String, roomEvent: M800RoomEvent) {
        weakListener.get()?.onLeave(roomId, getRoomEventAction(roomEvent))
    }

    override fun onNotifyInvited(roomId: String, roomEvent: M800RoomEvent) {
        weakListener.get()?.onNotifyInvited(roomId, getRoomEventAction(roomEvent))
    }

    /**
     * A deleted room is forwarded like any other event, and this wrapper does not unregister
     * itself.
     */
    override fun onRoomDeleted(roomId: String, roomEvent: M800RoomEvent) {
        weakListener.get()?.onRoomDeleted(roomId, getRoomEventAction(roomEvent))
    }

    override fun onRoomInfoUpdated(roomId: String, roomEvent: M800RoomEvent) {
        weakListener.get()?.onRoomInfoUpdated(roomId, getRoomEventAction(roomEvent))
    }

    override fun onRoomRoleChange(roomId: String, roomEvent: M800RoomEvent) {
        weakListener.get()?.onRoomRoleChange(roomId, getRoomEventAction(roomEvent))
    }
}
