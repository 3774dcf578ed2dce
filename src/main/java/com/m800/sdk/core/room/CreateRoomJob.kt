/*
 * Packs the subject, custom key, icon and background Uris and type into a room creation request.
 * It sends the request through the room manager's room service, and CreateRoomCallback reports the
 * reply.
 */
package com.m800.sdk.core.room

import android.net.Uri

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.service.data.RoomData

internal class CreateRoomJob(val roomManager: M800RoomManagerImpl,
                             private val subject: String,
                             private val customKey: String?,
                             private val icon: Uri?,
                             private val backgroundImage: Uri?,
                             private val type: Int,
                             val callback: (M800Room?, Throwable?) -> Unit) {

    suspend fun run() {
        val request = RoomData.CreateRoomRequest(subject, customKey, icon, backgroundImage, type)
        // When no room service or call is available, callback receives an INVALID_DATA error
        // immediately.
        roomManager.getRoomService()?.createRoom(request)
                ?.enqueue(CreateRoomCallback(this, roomManager.m800Context))
                ?: callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
    }

}
