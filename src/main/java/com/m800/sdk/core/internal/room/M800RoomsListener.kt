/*
 * Callback contract for room events. Membership, info updates, deletion, role changes, hiding and
 * pinning each receive the room id and its M800RoomEvent.
 */
package com.m800.sdk.core.internal.room

interface M800RoomsListener {

    fun onInvited(roomId: String, roomEvent: M800RoomEvent)

    fun onNotifyInvited(roomId: String, roomEvent: M800RoomEvent)

    fun onJoined(roomId: String, roomEvent: M800RoomEvent)

    fun onLeave(roomId: String, roomEvent: M800RoomEvent)

    fun onRoomInfoUpdated(roomId: String, roomEvent: M800RoomEvent)

    fun onRoomDeleted(roomId: String, roomEvent: M800RoomEvent)

    /**
     * Reports only the room id and the typing member's eid, with no event object.
     */
    fun onRoomTyping(roomId: String, eid: String)

    /**
     * Receives only the cursor, with no separate room id argument.
     */
    fun onRoomCursorUpdated(cursor: M800RoomCursor)

    fun onRoomRoleChange(roomId: String, roomEvent: M800RoomEvent)

    fun onRoomHide(roomId: String, roomEvent: M800RoomEvent)

    fun onRoomUnHide(roomId: String, roomEvent: M800RoomEvent)

    fun onRoomPin(roomId: String, roomEvent: M800RoomEvent)

    fun onRoomUnpin(roomId: String, roomEvent: M800RoomEvent)

}
