package com.m800.sdk.core.room

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback

/**
 * Get Pinned Messages count
 *
 *  @param callback Result of the operation. Returns one of the following:
 *  - Int: total pinned messages count
 *  - Throwable:
 *    - the error of the request
 *    - M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd")
 */
suspend fun M800RoomImpl.getPinnedMessagesCount(callback: (data: Number?, throwable: Throwable?) -> Unit) {
    // Only this call is wrapped in try; an exception thrown here is logged and the callback is
    // never invoked.
    logger.i(TAG, "getPinnedMessagesCount roomId: $id")
    try {
        // A null service and a null call both fall through to the INVALID_DATA branch below.
        getRoomService()?.getPinnedMessagesCount(this.id)?.let {
            it.enqueue(object : ApiResponseCallback<ApiResponse<Unit>>(m800Context) {

                override fun onApiResponseResult(data: com.m800.sdk.core.network.ApiResponse<Unit>?, throwable: Throwable?) {
                    throwable?.let {
                        callback.invoke(null, it)
                    } ?: run {
                        // Here throwable is always null, so a successful response with no body
                        // reports a null count.
                        callback.invoke(data?.count, throwable)
                        logger.i(TAG, "getPinnedMessagesCount: ${data?.count}")
                    }

                }

            })
            // The count arrives later through the enqueued callback, not as a return value of this
            // function.
            return@getPinnedMessagesCount
        } ?: run {
            // Reached when the service or call is null; the callback gets no count and an error.
            callback.invoke(null, M800ApiErrorException(
                M800Error.INVALID_DATA,
                "Can not find service for csd"))
            return@getPinnedMessagesCount
        }}catch (e: Exception){
            // The callback is not invoked here, so a caller waiting for a result gets none after
            // an exception.
            logger.errorException(TAG,"getPinnedMessagesCount error",e)
        }
}
