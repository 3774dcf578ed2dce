/*
 * Turns the reply to a sticky engagement inquiry request into a LiveConnectRoom. The MSON
 * converter for conversation data writes the returned conversation into a JSON object. The room
 * manager, cast to its internal type, then resolves a room from that JSON text, and the room is
 * passed to the callback. An API failure passes the error through with a null room.
 */
package com.m800.liveconnect.mobile.sdk.core.staff

import com.m800.liveconnect.mobile.sdk.core.LiveConnectContext
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectApiErrorException
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectError
import com.m800.liveconnect.mobile.sdk.core.facade.impl.MSON
import com.m800.liveconnect.mobile.sdk.core.network.ApiResponseCallback
import com.m800.liveconnect.mobile.sdk.core.network.data.LiveConnectRoomData
import com.m800.liveconnect.mobile.sdk.core.network.data.ServiceData
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectInternalRoomManager
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoom
import com.m800.sdk.core.network.ApiResponse

import org.json.JSONObject

internal class CreateStickyEngagementInquiryCallback(private val staffManager: LiveConnectStaffManagerImpl,
                                                     private val callback: (LiveConnectRoom?, Throwable?) -> Unit,
                                                     context: LiveConnectContext)
    : ApiResponseCallback<ApiResponse<ServiceData.EngagementInquiryResult>>(context) {
    override fun onApiResponseResult(data: ApiResponse<ServiceData.EngagementInquiryResult>?, throwable: Throwable?) {
        throwable?.let {
            callback.invoke(null, throwable)
            return
        }

        // When no converter is registered for conversation data, the method throws instead of
        // calling back, so the callback is not invoked on that path.
        val converter = MSON.getConverter(LiveConnectRoomData.ConversationData::class.java)
        if (converter != null) {
            val jobj = JSONObject()
            // The conversation is turned back into JSON text so the room manager can build or look
            // up the room from it. A null result or conversation is reported as invalid data.
            val conversation = data?.result?.conversation
                ?: return callback.invoke(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Conversation is missing"))
            converter.toJsonValue(jobj, conversation, null)

            // The cast requires liveConnectCore.roomManager to be a
            // LiveConnectInternalRoomManager; any other implementation makes this line throw a
            // ClassCastException before the callback runs.
            val roomManager = staffManager.liveConnectCore.roomManager as LiveConnectInternalRoomManager

            val room = roomManager.getRoomByData(jobj.toString())
            callback.invoke(room, null)
        } else {
            throw LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Can not find converter")
        }
    }
}
