/*
 * Maps each M800Room in the list to a LiveConnectRoom through the manager and passes the error
 * through unchanged; a null list stays null.
 */
package com.m800.sdk.core.internal.room

internal class JoinedSpaceByCustomKeyCallback(
    private val callback: (List<LiveConnectRoom>?, Throwable?) -> Unit,
    private val manager: LiveConnectRoomManagerImpl
) : ((List<M800Room>?, Throwable?) -> Unit) {
    override fun invoke(rooms: List<M800Room>?, exception: Throwable?) {
        val convertedList = rooms?.map {
            manager.createRoom(it)
        }
        callback.invoke(convertedList, exception)
    }
}
