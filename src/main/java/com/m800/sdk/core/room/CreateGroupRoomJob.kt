/*
 * Builds a group room creation request from the constructor arguments and sends it through the
 * room manager's room service. CreateGroupRoomCallback turns the reply into a room or an error for
 * callback.
 */
package com.m800.sdk.core.room

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.service.data.RoomData

internal class CreateGroupRoomJob(val roomManager: M800RoomManagerImpl,
                                  private val subject: String,
                                  private val participants: List<String>,
                                  private val isPublic: Boolean,
                                  private val description: String,
                                  private val icon: String,
                                  val callback: (M800Room?, Throwable?) -> Unit) {

    suspend fun run() {
        val request = RoomData.CreateGroupRoomRequest(
                subject, participants, isPublic, description, icon)

        // If getRoomService() or createGroupRoom yields null, nothing is enqueued and callback
        // gets an INVALID_DATA error at once.
        roomManager.getRoomService()?.createGroupRoom(roomManager.m800Context.provision.bossServiceId, request)
                ?.enqueue(CreateGroupRoomCallback(this, roomManager.m800Context))
                ?: callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
    }

}
