/*
 * Bridges a room-or-error callback into a CompletableDeferred that a coroutine can await; errors
 * are logged but never passed on to the awaiter.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

internal class RoomCallback(
    private val deferred: CompletableDeferred<LiveConnectRoom?>
) : (LiveConnectRoom?, Throwable?) -> Unit {
    override fun invoke(room: LiveConnectRoom?, err: Throwable?) {
        err?.let {
            logger.errorException("LC#CompletableDeferred", "queryOrCreateEngagementRoom, queryOrCreateEngagementRoom error", err)
        }
        logger.i("LC#CompletableDeferred", "queryOrCreateEngagementRoom, get roomId=${room?.id}")
        // Completes normally even after an error, so awaiters receive the room as given, possibly
        // null, rather than an exception.
        deferred.complete(room)
    }
}
