/*
 * A function object that, when invoked with a listener, reports the inquiry it holds as missed.
 */
package com.m800.sdk.core.internal.room

class MissedInquiryCallback(
    private val baseInquiry: BaseInquiryImpl,
) : (LiveConnectInquiryListener) -> Unit {

    override fun invoke(listener: LiveConnectInquiryListener) {
        listener.onMissedInquiry(baseInquiry)
    }
}
