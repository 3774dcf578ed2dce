/*
 * Fetches the room named by the call info's roomId through RoomRepository and completes the
 * receiving deferred with it. The function only starts the request, so a caller must await the
 * deferred.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallInfo
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

internal suspend fun CompletableDeferred<LiveConnectRoom?>.getChatRoomPageRoom(
    serviceName: String,
    callInfo: LiveConnectCallInfo
) {
    RoomRepository.getRoom(serviceName, callInfo.roomId, true)
    { room, e ->
        e?.run { logger.errorException("LC#${CompletableDeferred::class.java.simpleName}", "prepareChatRoomPageArgs, getRoom error", e) }
        // It completes whether or not getRoom reported an error, so the awaiter never hangs and
        // sees failure only as a null room.
        complete(room)
    }
}
