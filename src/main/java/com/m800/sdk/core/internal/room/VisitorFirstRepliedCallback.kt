/*
 * When invoked, tells a listener that the visitor replied for the first time on the stored
 * inquiry.
 */
package com.m800.sdk.core.internal.room

class VisitorFirstRepliedCallback(
    private val baseInquiry: BaseInquiryImpl,
) : (LiveConnectInquiryListener) -> Unit {

    override fun invoke(listener: LiveConnectInquiryListener) {
        listener.onVisitorFirstReplied(baseInquiry)
    }
}
