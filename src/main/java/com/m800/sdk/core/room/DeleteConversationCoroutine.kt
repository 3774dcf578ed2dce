/*
 * Deletes a conversation for a room through the room service and reports the outcome through a
 * (Boolean?, Throwable?) callback. execute enqueues the request, and ResponseCallback later passes
 * true or false with the error; a missing service yields null with INVALID_DATA.
 */
package com.m800.sdk.core.room

import com.m800.sdk.core.M800Context
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback

internal class DeleteConversationCoroutine(
    private val impl: M800RoomImpl,
    private val callback: (Boolean?, Throwable?) -> Unit,
    private val serviceId: String
) {

    private inner class ResponseCallback(context: M800Context) : ApiResponseCallback<ApiResponse<Unit>>(context) {

        /**
         * The response body is never read; only whether a throwable arrived decides between true
         * and false.
         */
        override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
            if (throwable != null) {
                callback.invoke(false, throwable)
                return
            }
            callback.invoke(true, null)
        }
    }

    suspend fun execute() {
        val service = impl.getRoomService()
        if (service != null) {
            // enqueue returns at once, so callback fires later from ResponseCallback rather than
            // from this call.
            service.deleteConversation(impl.id, serviceId).enqueue(ResponseCallback(impl.m800Context))
        } else {
            callback.invoke(
                null,
                M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd")
            )
        }
    }
}
