/*
 * Asks the room service to find or create a room of the given type for an eid and number, and
 * reports one outcome to the callback: a built room, a transport error, or an INVALID_DATA error.
 */
package com.m800.sdk.core.room

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.service.data.RoomData
import com.m800.sdk.core.util.RoomUtils

internal suspend fun queryOrCreateRoomRequest(roomManager: M800RoomManagerImpl, type: Int, eid: String, number: String, callback: (M800Room?, Throwable?) -> Unit) {
    val request = RoomData.CreateRoomRequestV2(type, eid, number)
    // If no room service is available the safe-call chain yields null and the elvis branch reports
    // the error instead.
    roomManager.getRoomService()?.queryOrCreateRoom(request)?.enqueue(object : ApiResponseCallback<ApiResponse<RoomData.RoomResult>>(roomManager.m800Context) {
        override fun onApiResponseResult(data: ApiResponse<RoomData.RoomResult>?, throwable: Throwable?) {
            if (throwable != null) {
                callback(null, throwable)
            } else {
                // A successful response with no result still counts as a failure.
                data?.result?.let {
                    val m800Room = RoomUtils.createM800Room(it, roomManager.m800Context.provision.serviceId)
                    callback(m800Room, null)
                } ?: run {
                    callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "No room data in result"))
                }
            }
        }
    })?: run {
        callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
    }
}
