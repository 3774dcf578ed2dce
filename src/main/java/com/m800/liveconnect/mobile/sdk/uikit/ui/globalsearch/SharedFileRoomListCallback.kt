/*
 * A function object with the room-lookup callback's shape that logs any error and completes a
 * deferred with the rooms.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.globalsearch

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

private class SharedFileRoomListCallback(private val deferred: CompletableDeferred<List<LiveConnectRoom>?>) :
    (List<LiveConnectRoom>?, Throwable?) -> Unit {
    override fun invoke(rooms: List<LiveConnectRoom>?, error: Throwable?) {
        error?.let { logger.errorException("LC#CompletableDeferred", "prepareSharedFileList, getRooms error", it) }

        // A null list is passed on unchanged. If the deferred has already finished, complete has
        // no effect.
        deferred.complete(rooms)
    }
}
