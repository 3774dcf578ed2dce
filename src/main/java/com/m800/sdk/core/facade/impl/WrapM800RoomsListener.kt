/*
 * Adapts a RoomsListenerFacade to the SDK's M800RoomsListener. Each room event callback forwards
 * the room id and wraps the M800RoomEvent in a new RoomEventFacade. The cursor and typing
 * callbacks pass their arguments through unwrapped.
 */
package com.m800.sdk.core.facade.impl

import com.m800.sdk.core.facade.RoomEventFacade
import com.m800.sdk.core.facade.RoomsListenerFacade
import com.m800.sdk.core.room.M800RoomCursor
import com.m800.sdk.core.room.M800RoomEvent
import com.m800.sdk.core.room.M800RoomsListener

internal class WrapM800RoomsListener(val listener: RoomsListenerFacade) :
    M800RoomsListener {

    override fun onRoomInfoUpdated(roomId: String, roomEvent: M800RoomEvent) {
        // A fresh RoomEventFacade is made per call, so the listener gets a new wrapper object
        // every time.
        listener.onRoomInfoUpdated(roomId, RoomEventFacade(roomEvent))
    }

    override fun onInvited(roomId: String, roomEvent: M800RoomEvent) {
        listener.onInvited(roomId, RoomEventFacade(roomEvent))
    }

    override fun onJoined(roomId: String, roomEvent: M800RoomEvent) {
        listener.onJoined(roomId, RoomEventFacade(roomEvent))
    }

    override fun onNotifyInvited(roomId: String, roomEvent: M800RoomEvent) {
        listener.onNotifyInvited(roomId, RoomEventFacade(roomEvent))
    }

    override fun onLeave(roomId: String, roomEvent: M800RoomEvent) {
        listener.onLeave(roomId, RoomEventFacade(roomEvent))
    }

    override fun onRoomCursorUpdated(cursor: M800RoomCursor) {
        // The cursor is the SDK's M800RoomCursor itself, not a facade type.
        listener.onRoomCursorUpdated(cursor)
    }

    override fun onRoomDeleted(roomId: String, roomEvent: M800RoomEvent) {
        listener.onRoomDeleted(roomId, RoomEventFacade(roomEvent))
    }

    override fun onRoomRoleChange(roomId: String, roomEvent: M800RoomEvent) {
        listener.onRoomRoleChange(roomId, RoomEventFacade(roomEvent))
    }

    /**
     * Typing events carry no room event, only the room id and the typing user's eid.
     */
    override fun onRoomTyping(roomId: String, eid: String) {
        listener.onRoomTyping(roomId, eid)
    }
}
