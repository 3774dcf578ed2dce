package com.m800.sdk.core.room

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback

/**
 * user accept this room invitation  to join the space.
 *
 * @param callback      Result of the operation. Returns one of the following:
 * - Boolean:
 *   - true: operation succeeded
 *   - false: operation failed
 * - Throwable:
 *   - the error of the request
 *   - M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd")
 */
internal suspend fun M800RoomImpl.join(callback: (data: Any?, throwable: Throwable?) -> Unit) {

    // A missing room service reports null data with INVALID_DATA instead of false.
    getRoomService()?.let {

        // The service id comes from the provision, not from the caller, and is passed before the
        // room id here.
        it.joinSpace(m800Context.provision.bossServiceId, this.id).enqueue(object : ApiResponseCallback<ApiResponse<Unit>>(m800Context) {
            override fun onApiResponseResult(data: com.m800.sdk.core.network.ApiResponse<Unit>?, throwable: Throwable?) {
                if (throwable != null) {
                    // A request error reports false together with that throwable.
                    callback.invoke(false, throwable)
                    return@onApiResponseResult
                }
                // Any response without a throwable counts as success; its data is not inspected.
                callback.invoke(true, null)
            }
        })
    } ?: run {
        callback.invoke(null, M800ApiErrorException(
            M800Error.INVALID_DATA,
            "Can not find service for csd"))
    }
}
