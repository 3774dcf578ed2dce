/*
 * Each callback receives the room id and the LiveConnectRoomEventAction for the change, so an
 * implementation knows which room and which action apply.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.room.LiveConnectRoomEventAction

/**
 * Receives the membership and info changes of one conference room.
 */
interface LiveConnectConferenceEventListener {
    fun onInvited(roomId: String, roomEvent: LiveConnectRoomEventAction)

    fun onJoined(roomId: String, roomEvent: LiveConnectRoomEventAction)

    fun onLeave(roomId: String, roomEvent: LiveConnectRoomEventAction)

    fun onNotifyInvited(roomId: String, roomEvent: LiveConnectRoomEventAction)

    fun onRoomDeleted(roomId: String, roomEvent: LiveConnectRoomEventAction)

    fun onRoomInfoUpdated(roomId: String, roomEvent: LiveConnectRoomEventAction)

    fun onRoomRoleChange(roomId: String, roomEvent: LiveConnectRoomEventAction)
}
