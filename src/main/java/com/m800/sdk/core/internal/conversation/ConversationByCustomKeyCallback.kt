/*
 * Adapts the rooms-by-custom-key API response to a LiveConnectRoomsCallback, building rooms from
 * the conversation data through the manager for the given service name.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.data.LiveConnectRoomData

class ConversationByCustomKeyCallback internal constructor(
        private val callback: LiveConnectRoomsCallback,
        private val manager: LiveConnectConversationManagerImpl,
        private val serviceName: String,
        context: M800Context
) : ApiResponseCallback<ApiResponse<List<LiveConnectRoomData.ConversationData>>>(context) {

    override fun onApiResponseResult(
            data: ApiResponse<List<LiveConnectRoomData.ConversationData>>?,
            throwable: Throwable?
    ) {
        // Each response produces one callback call: either the error alone, or the room list with
        // a null error.
        if (throwable != null) {
            callback.invoke(null, throwable)
        } else {
            // If the body or its result is absent, the callback gets null rooms together with a
            // null error.
            val roomList = data?.result?.let {
                manager.generateRoomList(serviceName, it)
            }
            callback.invoke(roomList, null)
        }
    }
}
