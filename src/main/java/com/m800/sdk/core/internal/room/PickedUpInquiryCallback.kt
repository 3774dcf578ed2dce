/*
 * A function object that reports its stored inquiry to a listener as picked up when invoked.
 */
package com.m800.sdk.core.internal.room

class PickedUpInquiryCallback(
    private val baseInquiry: BaseInquiryImpl,
) : (LiveConnectInquiryListener) -> Unit {

    override fun invoke(listener: LiveConnectInquiryListener) {
        listener.onPickedUpInquiry(baseInquiry)
    }
}
