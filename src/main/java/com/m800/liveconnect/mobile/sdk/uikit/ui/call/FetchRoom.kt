/*
 * Adapts the callback-based room lookup to a deferred, completing it with the repository's result.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

fun CompletableDeferred<LiveConnectRoom?>.fetchRoom(serviceName: String, roomId: String) {
    RoomRepository.getRoom(serviceName, roomId, true) { room, e ->
        if (e != null) {
            logger.errorException("LC#${CompletableDeferred::class.java.simpleName}", "handleOutgoingCall, getRoom error", e)
        }
        // Completes even when an error was reported, so awaiters resume with the returned room
        // instead of hanging.
        complete(room)
    }
}
