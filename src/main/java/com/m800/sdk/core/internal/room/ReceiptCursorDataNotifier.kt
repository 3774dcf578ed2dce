/*
 * Action that passes one room cursor to a rooms listener's cursor update callback.
 */
package com.m800.sdk.core.internal.room

private class ReceiptCursorDataNotifier(private val data: M800RoomCursor) : (M800RoomsListener) -> Unit {
    override fun invoke(listener: M800RoomsListener) {
        listener.onRoomCursorUpdated(data)
    }
}
