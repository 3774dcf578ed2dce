/*
 * Callbacks for room membership and lifecycle changes, from invitations and joins to deletion,
 * info updates and role changes; each gets the room id and an M800RoomEvent.
 */
package com.m800.sdk.core.internal.room

interface M800ConferenceEventListener {
    fun onInvited(roomId: String, roomEvent: M800RoomEvent)
    fun onJoined(roomId: String, roomEvent: M800RoomEvent)
    fun onLeave(roomId: String, roomEvent: M800RoomEvent)
    fun onNotifyInvited(roomId: String, roomEvent: M800RoomEvent)
    fun onRoomDeleted(roomId: String, roomEvent: M800RoomEvent)
    fun onRoomInfoUpdated(roomId: String, roomEvent: M800RoomEvent)
    fun onRoomRoleChange(roomId: String, roomEvent: M800RoomEvent)
}
