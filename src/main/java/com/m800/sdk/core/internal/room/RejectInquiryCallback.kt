/*
 * A function object that reports its stored inquiry to a listener as rejected when invoked.
 */
package com.m800.sdk.core.internal.room

class RejectInquiryCallback(
    private val baseInquiry: BaseInquiryImpl,
) : (LiveConnectInquiryListener) -> Unit {

    override fun invoke(listener: LiveConnectInquiryListener) {
        listener.onRejectInquiry(baseInquiry)
    }
}
