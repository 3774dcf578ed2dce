/*
 * Bridges a room-or-error callback into a CompletableDeferred so a coroutine can await the room,
 * logging errors rather than passing them on.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

internal class OffnetRoomToVisitorCallback(
    private val deferred: CompletableDeferred<LiveConnectRoom?>
) : ((LiveConnectRoom?, Throwable?) -> Unit) {

    override fun invoke(room: LiveConnectRoom?, e: Throwable?) {

        // The error only reaches the log; the deferred is never completed exceptionally, so the
        // awaiter sees whatever room came with the failure.
        e?.let {
            logger.errorException(
                CompletableDeferred::class.logTag,
                "queryOrCreateOffnetRoomToVisitor, queryOrCreateRoomToVisitor error",
                it
            )
        }

        // Completes even on error, possibly with a null room
        logger.i(CompletableDeferred::class.logTag, "queryOrCreateOffnetRoomToVisitor, get roomId=${room?.id}")
        deferred.complete(room)
    }

}
