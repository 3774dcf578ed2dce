/*
 * Adapts a room lookup callback to a coroutine by logging any error, then completing the deferred
 * with the room it receives.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

internal class PrepareCallInfoRoomCallback(
    private val deferred: CompletableDeferred<LiveConnectRoom?>
) : Function2<LiveConnectRoom?, Throwable?, Unit> {
    override fun invoke(room: LiveConnectRoom?, e: Throwable?) {
        if (e != null) {
            logger.errorException("CallUtils", "prepareCallInfoForOnnetCall, getRoom error", e)
        }
        // The deferred completes even after an error, so an awaiting caller may resume with null.
        deferred.complete(room)
    }
}
