/*
 * Starts the visitor-room API call: it fetches the API service, checks that a core exists for the
 * provisioned service id and that it has a room manager, and then enqueues the request with a
 * QueryOrCreateRoomToVisitorCallback that turns the response into a room. If that check fails, the
 * callback receives INVALID_DATA at once.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.room

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.network.data.ServiceData
import com.m800.sdk.core.room.LiveConnectRoom

internal suspend fun LiveConnectRoomManagerImpl.runQueryOrCreateRoomToVisitor(callback: (room: LiveConnectRoom?, throwable: Throwable?) -> Unit, number: String, eid: String) {
    getLiveConnectService()?.let {
        val serviceId = liveConnectContext.provision.serviceId
        // Looks the core up again by service id instead of using the manager's own core.
        val m800Core = LiveConnectCore.getInstance(serviceId)
        if (m800Core == null || m800Core.roomManager == null) {
            callback.invoke(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "M800Core is not initialized"))
        } else {
            // The call is enqueued, so this function returns before the response arrives and the
            // result comes only through callback.
            it.queryOrCreateRoomToVisitor(serviceId,
                    ServiceData.QueryCreateVisitorRoomData(number = number, eid = eid))
                    .enqueue(QueryOrCreateRoomToVisitorCallback(this, callback, serviceId, liveConnectContext))
        }
    }
            ?: run { callback.invoke(null, LiveConnectApiErrorException(LiveConnectError.INCORRECT_CONFIG, "No active service")) }
}
