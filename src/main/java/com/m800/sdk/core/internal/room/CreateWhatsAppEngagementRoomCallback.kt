/*
 * Converts the conversation returned for a new WhatsApp engagement room into a LiveConnectRoom and
 * reports it; on error the caller gets only the throwable.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.data.LiveConnectRoomData

internal class CreateWhatsAppEngagementRoomCallback(
    private val manager: LiveConnectRoomManagerImpl,
    private val callback: (LiveConnectRoom?, Throwable?) -> Unit,
    context: M800Context
) : ApiResponseCallback<ApiResponse<LiveConnectRoomData.ConversationData>>(context) {

    override fun onApiResponseResult(data: ApiResponse<LiveConnectRoomData.ConversationData>?,
                                     throwable: Throwable?) {
        if (throwable != null) {
            callback.invoke(null, throwable)
            return
        }

        // The service name is read from the manager's provisioning here, whereas
        // QueryOrCreateEngagementRoomCallback receives it at construction; a missing result yields
        // a null room.
        val serviceName = manager.m800Context.provision.serviceName
        val room = data?.result?.let { manager.generateRoom(serviceName, it) }
        callback.invoke(room, null)
    }
}
