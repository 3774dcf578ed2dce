/*
 * Fetches the rooms that a list of messages belong to and hands them to a deferred that the caller
 * awaits.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.globalsearch

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

internal class EmailRoomListCoroutine(
    private val serviceName: String,
    private val list: List<M800Message>
) {
    suspend operator fun invoke(deferred: CompletableDeferred<List<LiveConnectRoom>?>) {
        // Messages with a null room ID are skipped, and getRooms is still called if none remain.
        RoomRepository.getRooms(
            serviceName, list.mapNotNull { it.roomID }, true
        ) { rooms, error ->
            error?.let { logger.errorException("LC#CompletableDeferred", "prepareSharedFileList, getRooms error", it) }
            // The deferred is completed even when an error was logged, so the awaiting caller
            // resumes with whatever rooms came back, possibly null.
            deferred.complete(rooms)
        }
    }
}
