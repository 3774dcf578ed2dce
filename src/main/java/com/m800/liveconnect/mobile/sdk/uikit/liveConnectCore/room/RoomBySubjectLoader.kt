/*
 * Looks up rooms by subject, wraps each result with createRoom, and runs bindInquiry on every room
 * before passing the list to the callback. Any failure goes to the callback instead.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.room

import com.m800.sdk.core.util.deferize

internal class RoomBySubjectLoader(
    private val manager: LiveConnectRoomManagerImpl,
    private val subject: String,
    private val callback: (List<LiveConnectRoomImpl>?, Throwable?) -> Unit,
) {

    suspend operator fun invoke() {
        try {
            // The callback-based lookup is awaited here, so an error passed to
            // completeExceptionally is rethrown at await and lands in the catch below.
            val roomList: List<LiveConnectRoomImpl> = deferize {
                manager.roomManagerFacade.getRoomBySubject(subject) { roomFacades, throwable ->
                    if (throwable != null) {
                        completeExceptionally(throwable)
                    } else {
                        val list = roomFacades!!.map { manager.createRoom(it) }
                        complete(list)
                    }
                }
            }.await()

            roomList.forEach { bindInquiry(it) }

            callback(roomList, null)
        } catch (throwable: Throwable) {
            callback(null, throwable)
        }
    }
}
