/*
 * Handles the reply to a create-sticky-engagement-inquiry request. It builds a LiveConnectRoom
 * from the returned conversation through the room manager and passes that room to the caller. An
 * error is forwarded with a null room and ends processing.
 */
package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.data.ServiceData
import com.m800.sdk.core.internal.room.LiveConnectInternalRoomManager
import com.m800.sdk.core.internal.room.LiveConnectRoom

internal class CreateStickyEngagementInquiryCallback(
    private val callback: (LiveConnectRoom?, Throwable?) -> Unit,
    private val staffManager: LiveConnectStaffManagerImpl,
    m800Context: M800Context
) : ApiResponseCallback<ApiResponse<ServiceData.EngagementInquiryResult>>(m800Context) {
    override fun onApiResponseResult(
        response: ApiResponse<ServiceData.EngagementInquiryResult>?,
        e: Throwable?
    ) {
        if (e != null) {
            callback.invoke(null, e)
            return
        }

        val inquiryResult = response?.result
        var room: LiveConnectRoom? = null
        // The room stays null when the response, its result or its conversation is missing, so
        // success can arrive as (null, null).
        inquiryResult?.let { result ->
            result.conversation?.let {
                // The room manager is cast to its internal type to reach generateRoom, which also
                // needs the provisioned service name.
                room = (staffManager.m800Core.liveconnectRoomManager as LiveConnectInternalRoomManager)
                    .generateRoom(staffManager.m800Context.provision.serviceName, it)
            }
        }
        callback.invoke(room, null)
    }
}
