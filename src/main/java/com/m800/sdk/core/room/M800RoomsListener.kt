/*
 * Defines callbacks for room activity. Joining, leaving, invitations, invite notices, deletion,
 * role changes and info updates each arrive with the room id and an M800RoomEvent. Typing reports
 * only the room and the typing user's eid. Cursor updates carry only an M800RoomCursor.
 */
package com.m800.sdk.core.room

interface M800RoomsListener {

    fun onJoined(roomId: String,
                 roomEvent: M800RoomEvent)

    fun onLeave(roomId: String,
                roomEvent: M800RoomEvent)

    fun onInvited(roomId: String,
                  roomEvent: M800RoomEvent)

    fun onNotifyInvited(roomId: String,
                  roomEvent: M800RoomEvent)

    fun onRoomDeleted(roomId: String,
                      roomEvent: M800RoomEvent)

    fun onRoomRoleChange(roomId: String,
                         roomEvent: M800RoomEvent)

    fun onRoomInfoUpdated(roomId: String,
                      roomEvent: M800RoomEvent)

    fun onRoomTyping(roomId: String, eid: String)

    fun onRoomCursorUpdated(cursor: M800RoomCursor)
}
