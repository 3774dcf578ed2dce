/*
 * Cursor-result callback that forwards a non-null cursor to the room listeners as an update;
 * errors and null results are dropped.
 */
package com.m800.sdk.core.room

internal class ReceiptResultCallback(private val roomManager: M800RoomManagerImpl) : (M800RoomCursor?, Throwable?) -> Unit {
    override fun invoke(roomCursor: M800RoomCursor?, throwable: Throwable?) {
        roomCursor?.let { data ->
            roomManager.notifyListener { it.onRoomCursorUpdated(data) }
        }
    }
}
