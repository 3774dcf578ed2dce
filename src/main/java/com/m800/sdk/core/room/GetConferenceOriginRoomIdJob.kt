/*
 * Fetches a conference room through the room manager and reports the origin room id kept in its
 * custom data.
 */
package com.m800.sdk.core.room

internal class GetConferenceOriginRoomIdJob(
        private val roomManager: M800RoomManagerImpl,
        private val conferenceRoomId: String,
        private val callback: (String?, Throwable?) -> Unit) {

    fun run() {

        roomManager.getRoomById(conferenceRoomId) { room, error ->
            if (error != null) {
                callback(null, error)

            } else if (room != null) {
                val originRoomId = room.customData?.get("originRoomId")
                // If the key is missing or its value is not a String, this yields null with no
                // error, the same as when no room is found.
                callback(originRoomId as? String, null)

            } else {
                callback(null, null)
            }
        }
    }

}
