/*
 * Turns the visitor-conversation response into a single room for the caller's callback.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.conversation

import com.m800.sdk.core.M800Context
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.data.LiveConnectRoomData
import com.m800.sdk.core.room.LiveConnectInternalRoomManager
import com.m800.sdk.core.room.LiveConnectRoomManager

class VisitorConversationCallback(
    private val callback: (Any?, Throwable?) -> Unit,
    private val roomManager: LiveConnectRoomManager,
    private val serviceId: String,
    context: M800Context,
) : ApiResponseCallback<ApiResponse<LiveConnectRoomData.ConversationData>>(
    context
) {
    override fun onApiResponseResult(
        data: ApiResponse<LiveConnectRoomData.ConversationData>?,
        throwable: Throwable?
    ) {
        // The callback sees one of three outcomes: (null, error) on failure, (room, null) when the
        // response carries a result, and (null, null) when the response or its result is null.
        if (throwable != null) {
            callback.invoke(null, throwable)
        }
        else if (data?.result != null) {
            // The cast requires the room manager given at construction to be a
            // LiveConnectInternalRoomManager, which provides generateRoom. Any other
            // implementation fails here with ClassCastException.
            val room = (roomManager as LiveConnectInternalRoomManager)
                .generateRoom(serviceId, data.result!!)
            callback.invoke(room, null)
        } else {
            callback.invoke(null, null)
        }
    }
}
