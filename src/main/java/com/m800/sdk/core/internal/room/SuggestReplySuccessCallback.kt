/*
 * Passes a successful suggested-reply result to a listener when invoked. The result is the inquiry
 * id plus its list of copilot entries, passed through as received.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.staff.LiveConnectCopilotImpl

class SuggestReplySuccessCallback(
    private val inquiryId: String,
    private val liveConnectCopilots: List<LiveConnectCopilotImpl>,
) : (LiveConnectInquiryListener) -> Unit {

    override fun invoke(listener: LiveConnectInquiryListener) {
        listener.onSuggestReplySuccess(inquiryId, liveConnectCopilots)
    }
}
