/*
 * Receives the conversation-list response and turns it into rooms for the caller's callback. An
 * error passes straight through unchanged.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.conversation

import com.m800.sdk.core.M800Context
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.data.LiveConnectRoomData
import com.m800.sdk.core.room.LiveConnectRoomManager

class ConversationsCallback(
    private val callback: (Any?, Throwable?) -> Unit,
    private val liveConnectConversationManagerImpl: LiveConnectConversationManagerImpl,
    private val roomManager: LiveConnectRoomManager,
    private val serviceId: String,
    context: M800Context,
) : ApiResponseCallback<ApiResponse<List<LiveConnectRoomData.ConversationData>>>(
    context
) {
    override fun onApiResponseResult(
        data: ApiResponse<List<LiveConnectRoomData.ConversationData>>?, throwable: Throwable?
    ) {
        if (throwable != null) {
            callback.invoke(null, throwable)
        }
        else {
            // A null response or null result skips room generation, so the callback gets (null,
            // null) rather than an error. Otherwise generateRoomList builds the rooms with the
            // room manager and service ID given at construction.
            val items = data?.result
            val roomList = items?.let {
                liveConnectConversationManagerImpl.generateRoomList(roomManager, serviceId, it)
            }
            callback.invoke(roomList, null)
        }
    }
}
