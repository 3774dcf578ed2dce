/*
 * Turns the response of a single-conversation lookup by room id into a LiveConnectRoom for the
 * caller's callback. On success, the room manager builds a room from the result data. On failure,
 * one specific API error for inquiry-type rooms is answered with a generated room instead of the
 * error, and every other failure is passed on with a null room.
 */
package com.m800.liveconnect.mobile.sdk.core.conversation

import com.m800.liveconnect.mobile.sdk.core.LiveConnectContext
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectApiErrorException
import com.m800.liveconnect.mobile.sdk.core.network.ApiResponseCallback
import com.m800.liveconnect.mobile.sdk.core.network.data.LiveConnectRoomData
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectInternalRoomManager
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoom
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoomManager
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoomType
import com.m800.sdk.core.network.ApiResponse

internal class ConversationByIdCallback(
    private val impl: LiveConnectConversationManagerImpl,
    private val roomManager: LiveConnectRoomManager,
    private val roomId: String,
    private val serviceId: String,
    private val callback: (LiveConnectRoom?, Throwable?) -> Unit,
    context: LiveConnectContext
): ApiResponseCallback<ApiResponse<LiveConnectRoomData.ConversationData>>(context) {

    override fun onApiResponseResult(data: ApiResponse<LiveConnectRoomData.ConversationData>?, throwable: Throwable?) {
        if (throwable != null) {
            // The room type comes from what the room manager already holds for roomId, not from
            // the failed response.
            val roomType = roomManager.getRoomTypeByRoomId(roomId)
            // An inquiry room the server does not know yet gets a local placeholder room
            if (throwable is LiveConnectApiErrorException
                && throwable.code == 7780700
                && ( roomType == LiveConnectRoomType.INQUIRY
                        || roomType == LiveConnectRoomType.OMNI_INQUIRY)) {
                // Both room-building calls cast roomManager, so it must also be a
                // LiveConnectInternalRoomManager or a ClassCastException is thrown.
                callback(
                    (roomManager as LiveConnectInternalRoomManager).generateInquiryDummyRoom(
                        serviceId,
                        roomId,
                        roomType
                    ),
                    null
                )
            } else {
                callback(null, throwable)
            }
            return
        }
        // A successful response with no result yields a null room together with a null throwable.
        callback(
            data?.result?.let { (roomManager as LiveConnectInternalRoomManager).generateRoom(serviceId, it) },
            null
        )
    }
}
