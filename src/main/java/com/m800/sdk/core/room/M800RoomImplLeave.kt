package com.m800.sdk.core.room

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback

/**
 * user leave this space
 *
 * @param serviceId     serviceId from provision.
 * @param callback      Result of the operation. Returns one of the following:
 *  - Boolean:
 *    - true: operation succeeded
 *    - false: operation failed
 *  - Throwable:
 *    - the error of the request
 *    - M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd")
 */
suspend fun M800RoomImpl.leave(serviceId: String, callback: (data: Any?, throwable: Throwable?) -> Unit) {

    // If no room service exists the callback gets null and INVALID_DATA, and no request is made.
    getRoomService()?.let {

        // The room id is passed first and the caller's serviceId second.
        it.leaveSpace(this.id, serviceId).enqueue(object : ApiResponseCallback<ApiResponse<Unit>>(m800Context) {
            override fun onApiResponseResult(data: com.m800.sdk.core.network.ApiResponse<Unit>?, throwable: Throwable?) {
                if (throwable != null) {
                    // A request error reports false along with its throwable.
                    callback.invoke(false, throwable)
                    return@onApiResponseResult
                }
                // Success is reported whenever no throwable arrives; the body is ignored.
                callback.invoke(true, null)
            }
        })
    } ?: run {
        callback.invoke(null, M800ApiErrorException(
            M800Error.INVALID_DATA,
            "Can not find service for csd"))
    }
}
