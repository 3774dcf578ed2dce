/*
 * Suspending task that asks the room for its active inquiry; RecentInquiryDeferizeCallback later
 * completes the passed deferred, so invoke returns before the result arrives.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.forward

import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectInquiry
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

internal class RecentInquiryTask(
    private val room: LiveConnectRoom
) : suspend (CompletableDeferred<LiveConnectInquiry?>) -> Unit {
    override suspend fun invoke(deferred: CompletableDeferred<LiveConnectInquiry?>) {
        room.getActiveInquiry(false, RecentInquiryDeferizeCallback(deferred))
    }

}
