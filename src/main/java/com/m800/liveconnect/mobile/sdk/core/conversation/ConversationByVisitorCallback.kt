/*
 * Turns the response of a conversation lookup by visitor into a single LiveConnectRoom for the
 * callback. A failure reaches the callback as a null room with the throwable, and that path
 * returns before any result is read.
 */
package com.m800.liveconnect.mobile.sdk.core.conversation

import com.m800.liveconnect.mobile.sdk.core.LiveConnectContext
import com.m800.liveconnect.mobile.sdk.core.network.ApiResponseCallback
import com.m800.liveconnect.mobile.sdk.core.network.data.LiveConnectRoomData
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectInternalRoomManager
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoom
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoomManager
import com.m800.sdk.core.network.ApiResponse

internal class ConversationByVisitorCallback(
    private val impl: LiveConnectConversationManagerImpl,
    private val callback: (LiveConnectRoom?, Throwable?) -> Unit,
    private val roomManager: LiveConnectRoomManager,
    private val serviceId: String,
    context: LiveConnectContext
): ApiResponseCallback<ApiResponse<LiveConnectRoomData.ConversationData>>(context) {

    override fun onApiResponseResult(data: ApiResponse<LiveConnectRoomData.ConversationData>?, throwable: Throwable?) {
        if (throwable != null) {
            callback(null, throwable)
            return
        }

        // A null response or result gives null for both arguments. Otherwise the cast requires
        // roomManager to be a LiveConnectInternalRoomManager.
        callback(
            data?.result?.let { (roomManager as LiveConnectInternalRoomManager).generateRoom(serviceId, it) },
            null
        )
    }
}
