package com.m800.sdk.core.room

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback

/**
 * Kick a user out of the space
 *
 * @param serviceId     serviceId from provision
 * @param eid           The user you want to remove
 * @param callback      Result of the operation. Returns one of the following:
 *  - Boolean:
 *    - true: operation succeeded
 *    - false: operation failed
 *  - Throwable:
 *    - the error of the request
 *    - M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd")
 */
suspend fun M800RoomImpl.kick(serviceId: String, eid: String, callback: (data: Any?, throwable: Throwable?) -> Unit) {

    // With no room service nothing is sent, and the callback receives null and INVALID_DATA.
    getRoomService()?.let {
        // Only one eid is removed per call; removing several users takes several calls.
        it.removeParticipants(this.id, serviceId, eid).enqueue(object : ApiResponseCallback<ApiResponse<Unit>>(m800Context) {
            override fun onApiResponseResult(data: com.m800.sdk.core.network.ApiResponse<Unit>?, throwable: Throwable?) {
                if (throwable != null) {
                    // A request error reports false plus the throwable, so data alone separates
                    // the two failure cases.
                    callback.invoke(false, throwable)
                    return@onApiResponseResult
                }
                // A response without a throwable counts as success whatever its body holds.
                callback.invoke(true, null)
            }
        })
    } ?: run {
        callback.invoke(null, M800ApiErrorException(
            M800Error.INVALID_DATA,
            "Can not find service for csd"))
    }
}
