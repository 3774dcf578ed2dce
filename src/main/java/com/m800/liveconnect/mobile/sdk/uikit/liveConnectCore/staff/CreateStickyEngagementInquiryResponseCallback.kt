/*
 * Turns the engagement inquiry reply into a LiveConnectRoom. The returned conversation is
 * serialized to JSON with the MSON converter for ConversationData, and the room manager builds the
 * room from that JSON string. Errors from the call reach the callback with a null room.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.staff

import com.m800.sdk.core.LiveConnectContext
import com.m800.sdk.core.MSON
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.LiveConnectApiResponseCallback
import com.m800.sdk.core.network.data.LiveConnectRoomData
import com.m800.sdk.core.network.data.ServiceData
import com.m800.sdk.core.room.LiveConnectInternalRoomManager

import org.json.JSONObject

/**
 *    CreateStickyEngagementInquiryResponseCallback
 *
 *    @param request CreateStickyEngagementInquiryRequest
 *    @param context LiveConnectContext
 */
internal class CreateStickyEngagementInquiryResponseCallback(private val request: CreateStickyEngagementInquiryRequest,
                                                             context: LiveConnectContext) : LiveConnectApiResponseCallback<ApiResponse<ServiceData.EngagementInquiryResult>?>(context) {


    public override fun onApiResponseResult(body: ApiResponse<ServiceData.EngagementInquiryResult>?, t: Throwable?) {
        if (t != null) {
            return request.callback(null, t)
        }

        // A missing converter is thrown from this method rather than passed to the callback.
        val converter = MSON.getConverter(LiveConnectRoomData.ConversationData::class.java) ?:
        throw LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Can not find converter")
        val jsonObject = JSONObject()
        val conversation = body?.result?.conversation
            ?: return request.callback(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Conversation is missing"))
        // A null body, result or conversation is reported to the callback as invalid data.
        conversation!!
        converter.toJsonValue(jsonObject, conversation, null)

        // The room manager must be a LiveConnectInternalRoomManager, because getRoomByData is
        // called through that cast.
        val roomManager = request.manager.liveConnectCore.roomManager
        roomManager as LiveConnectInternalRoomManager

        // The converter has written the conversation into jsonObject, so the room is built from
        // its string form.
        val room = roomManager.getRoomByData(jsonObject.toString())

        request.callback(room, null)
    }

}
