/*
 * Builds a callback that resolves the given deferred with the fetched room after a room lookup.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

private const val LOG_TAG = "LC#CompletableDeferred"

internal fun HandlePickedUpRoomCallback(
    deferred: CompletableDeferred<LiveConnectRoom?>
): (LiveConnectRoom?, Throwable?) -> Unit = { movedRoom, e ->
    if (e != null) {
        // Errors are only logged; the deferred still completes with whatever room came in,
        // possibly null.
        logger.errorException(
            LOG_TAG,
            "handlePickedUpInquiryToChatroom, getRoom error",
            e
        )
    }
    deferred.complete(movedRoom)
}
