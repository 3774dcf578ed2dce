package com.m800.liveconnect.mobile.sdk.uikit.ui.forward

import com.m800.liveconnect.mobile.sdk.core.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoom

import kotlinx.coroutines.CompletableDeferred

class RoomLookup(val serviceId: String, val roomId: String) {

    /**
     * The deferred is completed with null if the core instance or room manager is null.
     */
    fun lookup(deferred: CompletableDeferred<LiveConnectRoom?>) {
        LiveConnectCore.getInstance(serviceId)?.roomManager?.getRoomById(roomId) { room, _ ->
            deferred.complete(room)
        } ?: deferred.complete(null)
    }
}
