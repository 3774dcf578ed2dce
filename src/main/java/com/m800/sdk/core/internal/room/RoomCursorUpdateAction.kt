/*
 * Tells one listener that a room cursor changed. The cursor must be non-null by then.
 */
package com.m800.sdk.core.internal.room

internal class RoomCursorUpdateAction(private val cursor: M800RoomCursor?) : (M800RoomsListener) -> Unit {

    override fun invoke(listener: M800RoomsListener) {
        listener.onRoomCursorUpdated(cursor!!)
    }

}
