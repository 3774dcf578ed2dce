/*
 * Tells a listener that a suggested reply for the given inquiry id is still processing.
 */
package com.m800.sdk.core.internal.room

class SuggestReplyProcessingCallback(
    private val inquiryId: String,
) : (LiveConnectInquiryListener) -> Unit {

    override fun invoke(listener: LiveConnectInquiryListener) {
        listener.onSuggestReplyProcessing(inquiryId)
    }
}
