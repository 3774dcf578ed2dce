/*
 * Marks an email room as read up to a given sequence by enqueuing a request on the service and
 * reporting success or the error through the callback. Unlike conversation read marking, it does
 * no login check and sends the sequence as a string.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.conversation

import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback

internal class MarkEmailReadTask(val manager: LiveConnectConversationManagerImpl,
                                 private val callback: (Boolean, Throwable?) -> Unit,
                                 private val roomId: String,
                                 private val seq: Long) {
    suspend fun run() {
        manager.getLiveConnectService()?.let { liveConnectService ->
            liveConnectService.markEmailRead(roomId, "$seq").enqueue(object : ApiResponseCallback<ApiResponse<Unit>>(manager.m800Context) {
                override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
                    // Any throwable means failure, and the response data is not inspected in
                    // either branch.
                    throwable?.let {
                        callback(false, it)
                        return
                    }

                    callback(true, null)
                }
            })
            return
        }

        callback(false, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Api service is not available"))
    }
}
