/*
 * Cursor callback that notifies room listeners of an updated cursor; a null cursor produces no
 * notification.
 */
package com.m800.sdk.core.room

internal class RoomCursorNotifier(private val notiListener: NotiListener) : (M800RoomCursor?, Throwable?) -> Unit {
    override fun invoke(cursor: M800RoomCursor?, e: Throwable?) {
        cursor?.let {
            notiListener.roomManager.notifyListener { it.onRoomCursorUpdated(cursor) }
        }
    }
}
