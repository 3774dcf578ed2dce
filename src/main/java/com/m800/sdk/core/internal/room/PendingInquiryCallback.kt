/*
 * A function object that reports its stored inquiry to a listener as pending when invoked.
 */
package com.m800.sdk.core.internal.room

class PendingInquiryCallback(
    private val baseInquiry: BaseInquiryImpl,
) : (LiveConnectInquiryListener) -> Unit {

    override fun invoke(listener: LiveConnectInquiryListener) {
        listener.onPendingInquiry(baseInquiry)
    }
}
