/*
 * Bridges a visitor-room API response to a room callback: on success the response's conversation
 * data becomes a room through generateRoom with the service id given at construction, and on
 * failure the throwable is passed on with a null room.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.room

import com.m800.sdk.core.LiveConnectContext
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.LiveConnectApiResponseCallback
import com.m800.sdk.core.network.data.LiveConnectRoomData
import com.m800.sdk.core.room.LiveConnectRoom

internal class QueryOrCreateRoomToVisitorCallback(private val manager: LiveConnectRoomManagerImpl,
                                                  private val callback: (LiveConnectRoom?, Throwable?) -> Unit,
                                                  private val serviceId: String, context: LiveConnectContext)
    : LiveConnectApiResponseCallback<ApiResponse<LiveConnectRoomData.ConversationData>>(context) {

    override fun onApiResponseResult(data: ApiResponse<LiveConnectRoomData.ConversationData>?, throwable: Throwable?) {
        if (throwable == null) {
            // A response with no data or result reports a null room and a null error.
            callback.invoke(data?.result?.let { manager.generateRoom(serviceId, it) }, null)
        } else {
            callback.invoke(null, throwable)
        }
    }
}
