/*
 * Wraps a newly created M800Room in a LiveConnectRoom through the manager before calling back.
 */
package com.m800.sdk.core.internal.room

internal class CreateGroupRoomCallback(
        private val callback: (LiveConnectRoom?, Throwable?) -> Unit,
        private val manager: LiveConnectRoomManagerImpl) : ((M800Room?, Throwable?) -> Unit) {

    override fun invoke(room: M800Room?, exception: Throwable?) {
        // The error is passed on in both branches, so a room can arrive together with an error.
        if (room != null) {
            val groupRoom = manager.createRoom(room)
            callback.invoke(groupRoom, exception)
        } else {
            callback.invoke(null, exception)
        }
    }
}
