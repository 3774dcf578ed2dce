package com.m800.sdk.core.room

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.service.data.RoomData

/**
 * Invite users to join the space.
 *
 * @param eids          The users to be added.
 * @param serviceId     serviceId from provision
 * @param callback      Result of the operation. Returns one of the following:
 *  - Boolean:
 *    - true: operation succeeded
 *    - false: operation failed
 *  - Throwable:
 *    - the error of the request
 *    - M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd")
 */
suspend fun M800RoomImpl.invite(eids: List<String>, serviceId: String, callback: (data: Any?, throwable: Throwable?) -> Unit) {

    // Without a room service the request is never sent, and the callback gets null plus
    // INVALID_DATA rather than false.
    getRoomService()?.let {

        // The whole eid list goes in one request, so it succeeds or fails as a unit.
        val participantsRequest = RoomData.ParticipantsRequest(eids)
        it.addParticipants(this.id, serviceId, participantsRequest).enqueue(object : ApiResponseCallback<ApiResponse<Unit>>(m800Context) {
            override fun onApiResponseResult(data: com.m800.sdk.core.network.ApiResponse<Unit>?, throwable: Throwable?) {
                if (throwable != null) {
                    // A request error reports false together with the throwable, unlike the null
                    // returned when no service exists.
                    callback.invoke(false, throwable)
                    return@onApiResponseResult
                }
                // Success depends only on the absence of a throwable; the response body is
                // ignored.
                callback.invoke(true, null)
            }
        })
    } ?: run {
        callback.invoke(null, M800ApiErrorException(
            M800Error.INVALID_DATA,
            "Can not find service for csd"))
    }

}
