/*
 * Turns a room lookup callback into a deferred result: an error is only logged, and the deferred
 * completes with whatever room was passed, so awaiters never get an exception.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.room.LiveConnectRoom

import kotlinx.coroutines.CompletableDeferred

internal class CheckInquiryRoomCallback(private val deferred: CompletableDeferred<LiveConnectRoom?>) :
    (LiveConnectRoom?, Throwable?) -> Unit {

    override fun invoke(room: LiveConnectRoom?, error: Throwable?) {
        if (error != null) {
            logger.errorException("LC#CompletableDeferred", "checkInquiryOngoing, getRoom error", error)
        }
        deferred.complete(room)
    }
}
