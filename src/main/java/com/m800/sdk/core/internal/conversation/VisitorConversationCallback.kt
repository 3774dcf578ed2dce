/*
 * Turns a single-conversation API response into a room for callback. An error is passed through as
 * (null, t). A returned conversation becomes a room generated by the SDK's room manager. A
 * response without a result reports (null, null).
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.data.LiveConnectRoomData.ConversationData
import com.m800.sdk.core.internal.room.LiveConnectInternalRoomManager
import com.m800.sdk.core.internal.room.LiveConnectRoom

internal class VisitorConversationCallback(
    private val callback: (LiveConnectRoom?, Throwable?) -> Unit,
    private val manager: LiveConnectConversationManagerImpl,
    private val serviceName: String,
    context: M800Context
) : ApiResponseCallback<ApiResponse<ConversationData>>(context) {

    override fun onApiResponseResult(response: ApiResponse<ConversationData>?, t: Throwable?) {
        if (t != null) {
            callback.invoke(null, t)
        } else {
            // The elvis branch only runs when the result is null, because also returns its
            // non-null receiver.
            response?.result?.also {
                // This cast throws ClassCastException unless the SDK's room manager is a
                // LiveConnectInternalRoomManager.
                val room = (manager.m800Sdk.liveconnectRoomManager as LiveConnectInternalRoomManager).generateRoom(
                    serviceName = serviceName,
                    roomData = it
                )

                callback.invoke(room, null)
            } ?: callback.invoke(null, null)
        }
    }
}
