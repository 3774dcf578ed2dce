/*
 * A function object that reports to a listener that a transferred inquiry was picked up.
 */
package com.m800.sdk.core.internal.room

class TransferInquiryPickedUpCallback(
    private val baseInquiry: BaseInquiryImpl,
) : (LiveConnectInquiryListener) -> Unit {

    override fun invoke(listener: LiveConnectInquiryListener) {
        listener.onTransferInquiryPickedUp(baseInquiry)
    }
}
