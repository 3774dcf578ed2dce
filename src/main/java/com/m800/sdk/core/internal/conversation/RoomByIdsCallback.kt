/*
 * Turns the conversation-list API response into LiveConnectRoom objects for one service and
 * reports them through a rooms-or-error callback. An error ends early with null rooms. Otherwise
 * the response's result list goes to the manager's generateRoomList along with the stored
 * serviceId.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.data.LiveConnectRoomData
import com.m800.sdk.core.internal.room.LiveConnectRoom

internal class RoomByIdsCallback(
        private val callback: (rooms: List<LiveConnectRoom>?, error: Throwable?) -> Unit,
        private val impl: LiveConnectConversationManagerImpl,
        private val serviceId: String,
        context: M800Context
): ApiResponseCallback<ApiResponse<List<LiveConnectRoomData.ConversationData>>>(context) {
    override fun onApiResponseResult(apiResponse: ApiResponse<List<LiveConnectRoomData.ConversationData>>?, error: Throwable?) {
        if (error != null) {
            callback(null, error)
            return
        }
        // Stays null when the response itself is null, so the callback then gets null rooms and no
        // error.
        var rooms: List<LiveConnectRoom>? = null
        if (apiResponse != null) {
            // A null result yields null rooms with no error rather than a failure.
            val result = apiResponse.result
            if (result != null) {
                rooms = impl.generateRoomList(serviceId, result)
            }
        }
        callback(rooms, null)
    }
}
