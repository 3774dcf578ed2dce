/*
 * Suspending task that requests the room's active inquiry; InquiryDeferizeCallback completes the
 * passed deferred later, so invoke returns before any result arrives.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.forward

import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectInquiry
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

internal class AddForwardDataInquiryTask(
    private val room: LiveConnectRoom
) : suspend (CompletableDeferred<LiveConnectInquiry?>) -> Unit {
    override suspend fun invoke(deferred: CompletableDeferred<LiveConnectInquiry?>) {
        room.getActiveInquiry(false, InquiryDeferizeCallback(deferred))
    }

}
