package com.m800.sdk.core.room

/**
 * A function type for notifying [M800RoomsListener] that the room cursor updates.
 */
internal class CursorUpdate(private val cursor: M800RoomCursor?) : ((M800RoomsListener) -> Unit) {

    override fun invoke(listener: M800RoomsListener) {
        // Throws if constructed with a null cursor; only create this with a non-null cursor.
        listener.onRoomCursorUpdated(cursor!!)
    }

}
