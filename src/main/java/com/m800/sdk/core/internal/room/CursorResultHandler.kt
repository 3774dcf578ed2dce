/*
 * Completion callback for a room cursor fetch; a non-null cursor is broadcast to room listeners
 * through the manager.
 */
package com.m800.sdk.core.internal.room

internal class CursorResultHandler(
    private val impl: M800RoomManagerImpl
) : (M800RoomCursor?, Throwable?) -> Unit
{
    override fun invoke(cursor: M800RoomCursor?, error: Throwable?) {
        // A null cursor sends no notification.
        cursor?.let {
            impl.notifyListener(CursorUpdateNotifier(it))
        }
    }
}
