/*
 * Bridges a room lookup callback to a CompletableDeferred so that a coroutine can await the room.
 */
package com.m800.liveconnect.mobile.agent.ui.notification

import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.room.LiveConnectRoom

import kotlinx.coroutines.CompletableDeferred

internal class RoomCompletionHandler(
        private val deferred: CompletableDeferred<LiveConnectRoom?>
) : Function2<LiveConnectRoom?, Throwable?, Unit> {

    override fun invoke(room: LiveConnectRoom?, e: Throwable?) {
        if (e != null) {
            getLogger().errorException(
                    "LC#${CompletableDeferred::class.java.simpleName}",
                    "onJoined, getRoom error",
                    e
            )
        }
        // Errors are only logged. The deferred still completes with whatever room came back,
        // possibly null, so the awaiting side resumes on failure too.
        deferred.complete(room)
    }
}
