/*
 * Starts terminating the inquiry. TerminateSucceedCallback completes this deferred with whether
 * the termination should be treated as succeeded.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.sdk.core.internal.room.LiveConnectInquiry
import kotlinx.coroutines.CompletableDeferred

internal suspend fun CompletableDeferred<Boolean>.terminateAndReport(inquiry: LiveConnectInquiry) {
    inquiry.terminate(
        TerminateSucceedCallback(this)
    )
}
