/*
 * Turns a query-or-create engagement room response into a LiveConnectRoom, using the service name
 * given at construction, and reports the room or the error.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.data.LiveConnectRoomData

internal class QueryOrCreateEngagementRoomCallback(
    private val callback: (LiveConnectRoom?, Throwable?) -> Unit,
    private val manager: LiveConnectRoomManagerImpl,
    private val serviceName: String,
    context: M800Context
) : ApiResponseCallback<ApiResponse<LiveConnectRoomData.ConversationData>>(context) {

    override fun onApiResponseResult(data: ApiResponse<LiveConnectRoomData.ConversationData>?,
                                     throwable: Throwable?) {
        if (throwable != null) {
            callback.invoke(null, throwable)
            return
        }

        // A missing response or result gives the caller a null room with a null error, so callers
        // must handle absence without an exception.
        val room = data?.result?.let { manager.generateRoom(serviceName, it) }
        callback.invoke(room, null)
    }
}
