/*
 * Turns RoomRepository's room-and-error callback into completion of a CompletableDeferred.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

internal class AudioCallViewModelBlindTransferInquiryRoomCallback(private val deferred: CompletableDeferred<LiveConnectRoom?>) : (LiveConnectRoom?, Throwable?) -> Unit {
    override fun invoke(room: LiveConnectRoom?, throwable: Throwable?) {
        if (throwable != null) {
            logger.errorException("LC#CompletableDeferred", "blindTransferInquiryCall getRoom error", throwable)
        }
        // This runs even after an error, so the awaiting coroutine gets the passed room, which may
        // be null, instead of an exception; a second call has no effect.
        deferred.complete(room)
    }
}
