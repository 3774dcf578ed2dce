/*
 * Turns an archived-inquiry list response into LiveConnectRoom objects through the room manager
 * and hands them to the caller; an error returns early, before any conversion.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.data.LiveConnectRoomData

internal class ArchivedInquiryListCallback(
        private val callback: (List<LiveConnectRoom>?, Throwable?) -> Unit,
        private val manager: LiveConnectRoomManagerImpl,
        context: M800Context
) : ApiResponseCallback<ApiResponse<List<LiveConnectRoomData.ConversationData>>>(context) {

    override fun onApiResponseResult(data: ApiResponse<List<LiveConnectRoomData.ConversationData>>?, throwable: Throwable?) {
        if (throwable != null) {
            callback.invoke(null, throwable)
            return
        }

        // The service name is read from the manager's provisioning when the response arrives; a
        // missing response or result gives null rooms, not an empty list, still with a null error.
        val rooms = data?.result?.let {
            manager.generateRoomList(manager.m800Context.provision.serviceName, it)
        }
        callback.invoke(rooms, null)
    }
}
