/*
 * Handles the response to a single conversation lookup for ConversationByIdCoroutine and builds a
 * room from the server data through the internal room manager. On an error, it decides between
 * answering with a generated room and passing the throwable through, based on the error code and
 * the local type of the requested room. In every path, the callback gets exactly one of room or
 * error as non-null, or both null when the result is empty.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.conversation

import com.m800.liveconnect.mobile.sdk.uikit.utils.getCode
import com.m800.sdk.core.M800Context
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.data.LiveConnectRoomData
import com.m800.sdk.core.room.LiveConnectInternalRoomManager
import com.m800.sdk.core.room.LiveConnectRoom
import com.m800.sdk.core.room.LiveConnectRoomManager
import com.m800.sdk.core.room.LiveConnectRoomType

internal class ConversationByIdCallback(
    private val outer: ConversationByIdCoroutine,
    private val roomManager: LiveConnectRoomManager,
    private val serviceId: String,
    context: M800Context
) : ApiResponseCallback<ApiResponse<LiveConnectRoomData.ConversationData>>(context = context) {

    override fun onApiResponseResult(
        data: ApiResponse<LiveConnectRoomData.ConversationData>?,
        throwable: Throwable?
    ) {

        if (throwable != null) {
            // The room type is looked up locally by the requested roomId, because the response
            // data is not used on this path.
            val roomType = roomManager.getRoomTypeByRoomId(outer.roomId)
            val code = throwable.getCode()
            // For inquiry rooms this error code is answered with a dummy room instead of the error
            if (code == 7780700 && (roomType == LiveConnectRoomType.INQUIRY ||
                        roomType == LiveConnectRoomType.OMNI_INQUIRY)
            ) {
                val dummyInquiryRoom =
                    (roomManager as LiveConnectInternalRoomManager).generateInquiryDummyRoom(
                        serviceId, outer.roomId, roomType
                    )
                outer.callback.invoke(dummyInquiryRoom, null)
            } else {
                outer.callback.invoke(null, throwable)
            }

        } else {
            // A response without a result gives a null room with a null error.
            val room = data?.result?.let {
                (roomManager as LiveConnectInternalRoomManager).generateRoom(serviceId, it)
            }
            outer.callback.invoke(room, null)
        }
    }
}
