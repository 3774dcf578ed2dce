/*
 * When invoked with a listener, passes the stored inquiry to that listener's reply-inquiry method.
 */
package com.m800.sdk.core.internal.room

class ReplyInquiryCallback(
    private val baseInquiry: BaseInquiryImpl,
) : (LiveConnectInquiryListener) -> Unit {

    override fun invoke(listener: LiveConnectInquiryListener) {
        listener.onReplyInquiry(baseInquiry)
    }
}
