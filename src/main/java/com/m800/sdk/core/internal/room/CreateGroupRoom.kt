/*
 * Sends a create-group-room request and reports the outcome only through the caller's callback.
 * The request is built from the arguments and sent through the room service with the provisioned
 * service ID. The asynchronous response becomes an M800Room tagged with the provisioned service
 * name.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.data.RoomData
import com.m800.sdk.core.internal.util.RoomUtils

internal suspend fun M800RoomManagerImpl.createGroupRoomRequest(subject: String, participants: List<String>, isPublic: Boolean, description: String?, icon: String?, callback: (M800Room?, Throwable?) -> Unit) {
    val request = RoomData.CreateGroupRoomRequest(subject, participants, isPublic, description, icon)
    val roomService = getRoomService()
    // Without a room service, no request is sent, and the callback gets an INVALID_DATA error at
    // once.
    if (roomService == null) {
        callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
        return
    }
    val response = roomService.createGroupRoom(m800Context.provision.serviceId, request)

    response.enqueue(object : ApiResponseCallback<ApiResponse<RoomData.RoomResult>>(m800Context) {
        override fun onApiResponseResult(response: ApiResponse<RoomData.RoomResult>?, throwable: Throwable?) {
            if (throwable != null) {
                callback(null, throwable)
                return
            }
            // A response with no throwable but no result still counts as failure, so the callback
            // gets either a room or an error.
            if (response?.result != null) {
                val m800Room = RoomUtils.createM800Room(response.result!!, m800Context.provision.serviceName)
                callback(m800Room, null)
            } else {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "No room data in result"))
            }
        }
    })
}
