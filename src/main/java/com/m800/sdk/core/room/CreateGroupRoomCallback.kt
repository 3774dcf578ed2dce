/*
 * Turns the server's reply to a group room creation request into a room for the job's callback. A
 * transport error is passed on unchanged. A response without a result becomes an INVALID_DATA
 * error. Any other result is built into a room.
 */
package com.m800.sdk.core.room

import com.m800.sdk.core.M800Context
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.service.data.RoomData
import com.m800.sdk.core.util.RoomUtils

internal class CreateGroupRoomCallback(private val job: CreateGroupRoomJob,
                                       context: M800Context)
    : ApiResponseCallback<ApiResponse<RoomData.RoomResult>>(context) {

    override fun onApiResponseResult(data: ApiResponse<RoomData.RoomResult>?, throwable: Throwable?) {
        if (throwable != null) {
            job.callback.invoke(null, throwable)
        } else {
            data?.result?.let {
                // The room is tagged with provision.serviceId, although CreateGroupRoomJob
                // addresses the request with bossServiceId.
                val room = RoomUtils.createM800Room(it, job.roomManager.m800Context.provision.serviceId)
                job.callback.invoke(room, null)
            } ?: job.callback.invoke(null, M800ApiErrorException(M800Error.INVALID_DATA, "No room data in result"))
        }
    }
}
