/*
 * Handles the server's reply to a plain room creation request and reports the outcome through
 * CreateRoomJob's callback. The reply yields either a room built with the provisioned service id,
 * the transport error unchanged, or an INVALID_DATA error.
 */
package com.m800.sdk.core.room

import com.m800.sdk.core.M800Context
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.service.data.RoomData
import com.m800.sdk.core.util.RoomUtils

internal class CreateRoomCallback(private val job: CreateRoomJob, context: M800Context)
    : ApiResponseCallback<ApiResponse<RoomData.RoomResult>>(context) {

    override fun onApiResponseResult(data: ApiResponse<RoomData.RoomResult>?, throwable: Throwable?) {
        if (throwable != null) {
            job.callback.invoke(null, throwable)
        } else {
            // A null response and a response whose result is null both reach the INVALID_DATA
            // branch.
            data?.result?.let {
                val room = RoomUtils.createM800Room(it, job.roomManager.m800Context.provision.serviceId)
                job.callback.invoke(room, null)
            } ?: job.callback.invoke(null, M800ApiErrorException(M800Error.INVALID_DATA, "No room data in result"))
        }
    }
}
