/*
 * Converts RoomRepository's room-and-error callback into completion of a CompletableDeferred for
 * the transfer-swap room lookup.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

internal class AudioCallViewModelHandleCallTransferSwapCallDataRoomCallback(private val deferred: CompletableDeferred<LiveConnectRoom?>) : (LiveConnectRoom?, Throwable?) -> Unit {
    override fun invoke(room: LiveConnectRoom?, throwable: Throwable?) {
        if (throwable != null) {
            logger.errorException("LC#CompletableDeferred", "handleCallTransferSwapCallData offnet call get room failed ", throwable)
        }
        // This completes on failure too, so the awaiting code receives the passed room, which may
        // be null, rather than an exception; only the first completion takes effect.
        deferred.complete(room)
    }
}
