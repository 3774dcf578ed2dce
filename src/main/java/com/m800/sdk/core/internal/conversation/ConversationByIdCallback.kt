/*
 * Adapts a single-conversation API response to a LiveConnectRoomCallback. On success a room is
 * built from the conversation data. On failure the error is passed on, except that a
 * not-participated error for an inquiry or omni-inquiry room yields a generated placeholder room
 * instead. Building either room requires roomManager to also be a LiveConnectInternalRoomManager.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.ERROR_CODE_NOT_PARTICIPATED_CONVERSATION
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.data.LiveConnectRoomData
import com.m800.sdk.core.internal.room.LiveConnectInternalRoomManager
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.LiveConnectRoomManager
import com.m800.sdk.core.internal.room.M800RoomType

class ConversationByIdCallback internal constructor(
    private val callback: LiveConnectRoomCallback,
    private val roomManager: LiveConnectRoomManager,
    private val roomId: String,
    private val serviceName: String,
    context: M800Context
) : ApiResponseCallback<ApiResponse<LiveConnectRoomData.ConversationData>>(context) {

    override fun onApiResponseResult(
            data: ApiResponse<LiveConnectRoomData.ConversationData>?,
            throwable: Throwable?
    ) {
        if (throwable != null) {
            val manager = roomManager
            val id = roomId
            val serviceName = serviceName
            val callback = callback
            // The room type is looked up locally by id, since the failed response's data is not
            // used.
            val roomType = manager.getRoomTypeByRoomId(id)
            // For inquiry rooms, error 7780700 yields a dummy room instead of an error.
            if (throwable is M800ApiErrorException &&
                    throwable.code == ERROR_CODE_NOT_PARTICIPATED_CONVERSATION &&
                    (roomType == M800RoomType.INQUIRY ||
                            roomType == M800RoomType.OMNI_INQUIRY)) {
                // The cast throws ClassCastException if roomManager is not a
                // LiveConnectInternalRoomManager.
                val inquiryRoom: LiveConnectRoom? = (manager as LiveConnectInternalRoomManager).generateInquiryDummyRoom(serviceName, id, roomType)
                callback.invoke(inquiryRoom, null)
            } else {
                // Any other error, including the not-participated code for non-inquiry rooms,
                // reaches the caller unchanged with a null room.
                callback.invoke(null, throwable)
            }
        } else {
            // A missing body or result gives a null room with a null error.
            val room = data?.result?.let {
                (roomManager as LiveConnectInternalRoomManager).generateRoom(serviceName, it)
            }
            callback.invoke(room, null)
        }
    }
}
