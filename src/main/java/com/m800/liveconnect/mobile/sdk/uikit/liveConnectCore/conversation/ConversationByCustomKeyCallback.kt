/*
 * Receives the response to the conversation-by-custom-key request and forwards it to the owning
 * coroutine's callback. On failure, the callback gets null rooms and the throwable. On success,
 * the manager's generateRoomList turns the result list into rooms, using the room manager and
 * service id captured at construction.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.conversation

import com.m800.sdk.core.M800Context
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.data.LiveConnectRoomData
import com.m800.sdk.core.room.LiveConnectRoomManager

internal class ConversationByCustomKeyCallback(
    private val outer: ConversationByCustomKeyCoroutine,
    private val roomManager: LiveConnectRoomManager,
    private val serviceId: String,
    context: M800Context,
) : ApiResponseCallback<ApiResponse<List<LiveConnectRoomData.ConversationData>>>(
    context = context
) {
    override fun onApiResponseResult(
        data: ApiResponse<List<LiveConnectRoomData.ConversationData>>?,
        throwable: Throwable?
    ) {
        if (throwable != null) {
            outer.callback(null, throwable);
        } else {
            val list =
                data?.result?.let { outer.manager.generateRoomList(roomManager, serviceId, it) }
            outer.callback(list, null);
        }
    }
}
