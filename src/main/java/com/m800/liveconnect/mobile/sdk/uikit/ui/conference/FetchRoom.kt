/*
 * Bridges the callback-based RoomRepository.getRoom into a CompletableDeferred, so a caller
 * awaiting it resumes with the room. Any error is logged first, and the deferred then completes
 * with whatever room came back, possibly null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

internal suspend fun fetchRoom(deferred: CompletableDeferred<LiveConnectRoom?>, serviceName: String, originalRoomId: String) {
    RoomRepository.getRoom(serviceName, originalRoomId, true) { room: LiveConnectRoom?, error: Throwable? ->
        error?.let {
            logger.errorException("LC#CompletableDeferred", "getConferenceParticipants, getRoom error", it)
        }
        deferred.complete(room)
    }
}
