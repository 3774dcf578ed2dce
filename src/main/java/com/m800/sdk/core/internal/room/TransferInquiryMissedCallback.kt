/*
 * A function object that reports to a listener that a transfer of the stored inquiry was missed.
 */
package com.m800.sdk.core.internal.room

class TransferInquiryMissedCallback(
    private val baseInquiry: BaseInquiryImpl,
) : (LiveConnectInquiryListener) -> Unit {

    override fun invoke(listener: LiveConnectInquiryListener) {
        listener.onTransferInquiryMissed(baseInquiry)
    }
}
