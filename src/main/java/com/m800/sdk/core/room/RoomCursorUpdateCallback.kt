/*
 * Listener action that delivers one fixed room cursor to whichever listener it is invoked with.
 */
package com.m800.sdk.core.room

internal class RoomCursorUpdateCallback(private val roomCursor: M800RoomCursor) : ((M800RoomsListener) -> Unit) {
    override fun invoke(listener: M800RoomsListener) {
        listener.onRoomCursorUpdated(roomCursor)
    }
}
