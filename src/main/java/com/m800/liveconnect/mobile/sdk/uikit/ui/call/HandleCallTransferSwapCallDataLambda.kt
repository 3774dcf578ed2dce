/*
 * Turns a room-or-error callback into a CompletableDeferred result, logging any error before
 * completing.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

internal class HandleCallTransferSwapCallDataLambda(private val deferredRoom: CompletableDeferred<LiveConnectRoom?>) :
    Function2<LiveConnectRoom?, Throwable?, Unit> {
    override fun invoke(room: LiveConnectRoom?, error: Throwable?) {
        if (error != null) {
            // The log tag is taken from the deferred, not from this lambda
            getLogger().errorException(
                deferredRoom.logTag,
                "handleCallTransferSwapCallData offnet call get room failed ",
                error
            )
        }
        // Runs even after an error, so awaiting code resumes with the room passed, possibly null;
        // later calls keep the first value.
        deferredRoom.complete(room)
    }
}
