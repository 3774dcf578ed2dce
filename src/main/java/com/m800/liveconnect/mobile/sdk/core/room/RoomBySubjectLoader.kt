/*
 * Loads the rooms matching a subject through the room manager facade and reports them to a
 * callback from suspending code. The facade's callback is bridged into an awaited deferred. Each
 * result becomes a room via createRoom, and every room goes through bindInquiry before the list is
 * delivered.
 */
package com.m800.liveconnect.mobile.sdk.core.room

import com.m800.sdk.core.util.deferize

internal class RoomBySubjectLoader(private val manager: LiveConnectRoomManagerImpl,
                                   private val subject: String,
                                   private val callback: (List<LiveConnectRoom>?, Throwable?) -> Unit) {
    suspend fun run() {
        try {
            val result: List<LiveConnectRoom> = deferize<List<LiveConnectRoomImpl>> {
                manager.roomManagerFacade.getRoomBySubject(subject) { roomList, throwable ->
                    if (throwable != null) {
                        completeExceptionally(throwable)
                    } else {
                        complete(roomList!!.map { roomFacade ->
                            manager.createRoom(roomFacade)
                        })
                    }
                }
            }.await().onEach {
                bindInquiry(it)
            }
            callback(result, null)
        } catch (throwable: Throwable) {
            callback(null, throwable)
        }
    }
}
