/*
 * Asks the active LiveConnect service to query or create a room with the user given by number. The
 * outcome is reported only through the callback, as a room or as a throwable. The response is
 * mapped to a room with generateRoom, using the same provisioned serviceId that was sent in the
 * request. With no active service, the callback gets an INCORRECT_CONFIG error right away and no
 * request is made.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.room

import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.LiveConnectApiResponseCallback
import com.m800.sdk.core.network.data.LiveConnectRoomData
import com.m800.sdk.core.network.data.ServiceData
import com.m800.sdk.core.room.LiveConnectRoom

internal suspend fun LiveConnectRoomManagerImpl.runQueryOrCreateRoomToUser(number:String,
                                                       callback:(LiveConnectRoom?, Throwable?)->Unit) {
    getLiveConnectService().let {
        if (it != null) {
            val serviceId = liveConnectContext.provision.serviceId
            // serviceId is captured once, so the request and the room built from its response use
            // the same value.
            it.queryOrCreateRoomToUser(serviceId, ServiceData.QueryCreateUserRoomData(number))
                .enqueue(object :
                    LiveConnectApiResponseCallback<ApiResponse<LiveConnectRoomData.ConversationData>>(liveConnectContext) {
                    override fun onApiResponseResult(
                        data: ApiResponse<LiveConnectRoomData.ConversationData>?,
                        throwable: Throwable?
                    ) {
                        if (throwable != null) {
                            callback(null, throwable)
                        } else {
                            // If the response or its result is null, room is null and the callback
                            // receives null for both arguments.
                            val room =
                                data?.result?.let { it1 ->
                                    this@runQueryOrCreateRoomToUser.generateRoom(
                                        serviceId,
                                        it1
                                    )
                                }
                            callback(room, null)
                        }
                    }
                })
        } else {
            // Both outcomes still go through the callback, so callers handle a missing service
            // like any other failure.
            callback(null,LiveConnectApiErrorException(
                LiveConnectError.INCORRECT_CONFIG,
                "No active service"
            ))
        }
    }
}
