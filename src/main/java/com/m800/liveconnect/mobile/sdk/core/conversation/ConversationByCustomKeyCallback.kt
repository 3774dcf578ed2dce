/*
 * Adapts an API response that lists conversations to the caller's two-argument callback, turning
 * the raw list into rooms through the conversation manager.
 */
package com.m800.liveconnect.mobile.sdk.core.conversation

import com.m800.liveconnect.mobile.sdk.core.LiveConnectContext
import com.m800.liveconnect.mobile.sdk.core.network.ApiResponseCallback
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoomManager
import com.m800.sdk.core.network.ApiResponse

internal class ConversationByCustomKeyCallback (
    private val manager: LiveConnectConversationManagerImpl,
    private val callback: (Any?, Throwable?) -> Unit,
    private val roomManager: LiveConnectRoomManager,
    private val serviceId: String,
    context: LiveConnectContext
) : ApiResponseCallback<ApiResponse<*>>(context) {
    override fun onApiResponseResult(data: ApiResponse<*>?, throwable: Throwable?) =
        if (null != throwable) {
            callback(null, throwable)
        } else {
            // If the result is not a List, including when the response is null, the callback gets
            // null with no error; for example, a Map result reports (null, null).
            callback((data?.result as? List<*>)
                    ?.let { list ->
                        manager.generateRoomList(roomManager, serviceId, list)
                    },
                    null
            )
        }
}
