/*
 * Holds a failed suggested-reply result, with its error code and message, and passes it to a
 * listener when invoked.
 */
package com.m800.sdk.core.internal.room

class SuggestReplyFailCallback(
    private val inquiryId: String,
    private val errorCode: Int,
    private val errorMsg: String,
) : (LiveConnectInquiryListener) -> Unit {

    override fun invoke(listener: LiveConnectInquiryListener) {
        listener.onSuggestReplyFail(inquiryId, errorCode, errorMsg)
    }
}
