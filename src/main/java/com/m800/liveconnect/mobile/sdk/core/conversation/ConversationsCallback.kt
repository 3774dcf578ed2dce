/*
 * Turns the response of a conversation-list request into LiveConnectRoom objects by passing the
 * result list, the room manager and the service id to the conversation manager's generateRoomList.
 * A failure forwards the throwable with a null list.
 */
package com.m800.liveconnect.mobile.sdk.core.conversation

import com.m800.liveconnect.mobile.sdk.core.LiveConnectContext
import com.m800.liveconnect.mobile.sdk.core.network.ApiResponseCallback
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoom
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoomManager
import com.m800.sdk.core.network.ApiResponse

internal class ConversationsCallback(
    private val impl: LiveConnectConversationManagerImpl,
    private val callback: (List<LiveConnectRoom>?, Throwable?) -> Unit,
    private val roomManager: LiveConnectRoomManager,
    private val serviceId: String,
    context: LiveConnectContext
): ApiResponseCallback<ApiResponse<*>>(context) {

    override fun onApiResponseResult(data: ApiResponse<*>?, throwable: Throwable?) {
        if (throwable != null) {
            callback(null, throwable)
            return
        }

        callback(
            (data?.result as List<*>?)?.let {
                impl.generateRoomList(roomManager, serviceId, it)
            },
            null
        )
    }
}
