/*
 * Turns the room's callback-based active-inquiry lookup into a CompletableDeferred result that a
 * coroutine can await. Errors are logged, and the deferred still completes with whatever inquiry
 * the callback passed.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

internal suspend fun fetchVisitorInquiry(visitorRoom: LiveConnectRoom, deferred: CompletableDeferred<LiveConnectInquiry?>) {
    visitorRoom.getActiveInquiry(true) { inquiry: LiveConnectInquiry?, error: Throwable? ->
        if (error != null) {
            logger.errorException(
                "LC#${CompletableDeferred::class.java.simpleName}",
                "getActiveInquiry error",
                error)
        }
        // Completes even after an error, so the awaiting side is never left suspended; a null
        // inquiry reaches it as null.
        deferred.complete(inquiry)
    }
}
