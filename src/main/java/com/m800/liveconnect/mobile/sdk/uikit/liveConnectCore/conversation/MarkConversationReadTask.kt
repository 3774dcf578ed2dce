/*
 * Marks one room as read up to a sequence number and timestamp, then reports the result through
 * the callback. It checks for a logged-in user first and then for an available service, and it
 * fails at once through the callback if either is missing. Otherwise the callback fires later from
 * the enqueued response.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.conversation

import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.data.LiveConnectRoomData
import java.util.Date
import java.util.concurrent.TimeUnit

internal class MarkConversationReadTask(val manager: LiveConnectConversationManagerImpl,
                                        private val callback: (Boolean, Throwable?) -> Unit,
                                        private val roomId: String,
                                        private val seq: Long,
                                        private val ts: Date) {
    suspend fun run() {
        // A current user whose eId is null counts as not logged in, the same as having no user.
        if (manager.authenticationManager.currentUser?.eId == null) {
            callback(false, LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER))
            return
        }

        // The timestamp is sent in nanoseconds, so a Date of 1500 ms becomes 1,500,000,000.
        manager.getLiveConnectService()?.let { liveConnectService ->
            liveConnectService.markConversationRead(manager.m800Context.provision.bossServiceId,
                    LiveConnectRoomData.MarkReadRequest(roomId, seq, TimeUnit.MILLISECONDS.toNanos(ts.time)))
                    .enqueue(object : ApiResponseCallback<ApiResponse<Unit>>(manager.m800Context) {
                        override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
                            throwable?.let {
                                callback(false, it)
                                return
                            }

                            callback(true, null)
                        }
                    })
            // Returning here stops the service-unavailable error below from also firing after the
            // request has been enqueued.
            return
        }

        callback(false, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Api service is not available"))
    }
}
