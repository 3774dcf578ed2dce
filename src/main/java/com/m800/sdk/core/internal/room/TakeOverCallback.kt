/*
 * When invoked with a listener, reports a take-over of the stored inquiry.
 */
package com.m800.sdk.core.internal.room

class TakeOverCallback(
    private val baseInquiry: BaseInquiryImpl,
) : (LiveConnectInquiryListener) -> Unit {

    override fun invoke(listener: LiveConnectInquiryListener) {
        listener.onTakeOver(baseInquiry)
    }
}
