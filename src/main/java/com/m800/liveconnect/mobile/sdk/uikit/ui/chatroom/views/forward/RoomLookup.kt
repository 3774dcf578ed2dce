package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.forward

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

private fun CompletableDeferred<LiveConnectRoom?>.lookUpRoom(
    serviceName: String,
    roomId: String
) {
    // If no core exists for serviceName, or it has no roomManager, getRoomById is never called and
    // this deferred is completed with null.
    LiveConnectCore.getInstance(serviceName)?.roomManager?.getRoomById(roomId) { room, _ ->
        complete(room)
    } ?: complete(null)
}
