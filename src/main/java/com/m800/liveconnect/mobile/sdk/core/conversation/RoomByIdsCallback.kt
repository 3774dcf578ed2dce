/*
 * Handles the API response for a rooms-by-ids request and gives the caller either a room list or
 * the error. A throwable is forwarded with a null list. Otherwise the conversation manager
 * converts the raw result list, using the room manager and the service id.
 */
package com.m800.liveconnect.mobile.sdk.core.conversation

import com.m800.liveconnect.mobile.sdk.core.LiveConnectContext
import com.m800.liveconnect.mobile.sdk.core.network.ApiResponseCallback
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoomManager
import com.m800.sdk.core.network.ApiResponse

internal class RoomByIdsCallback(
    private val manager: LiveConnectConversationManagerImpl,
    private val callback: (List<*>?, Throwable?) -> Unit,
    private val roomManager: LiveConnectRoomManager,
    private val bossServiceId: String,
    context: LiveConnectContext
) : ApiResponseCallback<ApiResponse<*>>(
    context
) {
    override fun onApiResponseResult(result: ApiResponse<*>?, throwable: Throwable?) {
        if (throwable != null) {
            callback.invoke(null, throwable)
        } else {
            // A missing response, or a result that is not a list, gives a null list with no error.
            val rawRoomList = result?.result as? List<*>
            val roomList = if (result != null && rawRoomList != null) {
                manager.generateRoomList(
                    roomManager,
                    bossServiceId,
                    rawRoomList
                )
            } else {
                null
            }

            callback.invoke(roomList, null)
        }
    }
}
