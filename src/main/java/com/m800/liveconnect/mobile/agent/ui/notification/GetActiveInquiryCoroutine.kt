/*
 * Asks the room for its active inquiry and sends the answer into the supplied deferred through
 * GetActiveInquiryCallback, so callers await that deferred rather than relying on invoke
 * returning.
 */
package com.m800.liveconnect.mobile.agent.ui.notification

import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.internal.room.LiveConnectRoom

import kotlinx.coroutines.CompletableDeferred

internal class GetActiveInquiryCoroutine(private val room: LiveConnectRoom): suspend (CompletableDeferred<LiveConnectInquiry?>) -> Unit {
    override suspend fun invoke(deferred: CompletableDeferred<LiveConnectInquiry?>) {
        room.getActiveInquiry(true, GetActiveInquiryCallback(deferred))
    }
}
