/*
 * A function object that reports to a listener that a transferred inquiry was terminated, passing
 * the stored inquiry.
 */
package com.m800.sdk.core.internal.room

class TransferInquiryTerminateCallback(
    private val baseInquiry: BaseInquiryImpl,
) : (LiveConnectInquiryListener) -> Unit {

    override fun invoke(listener: LiveConnectInquiryListener) {
        listener.onTransferInquiryTerminate(baseInquiry)
    }
}
