/*
 * Function object that delivers its stored inquiry to a listener's onPendingInquiry when invoked.
 */
package com.m800.liveconnect.mobile.sdk.core.room

internal class OnPendingInquiry(private val inquiry: LiveConnectInquiry)
    : (LiveConnectInquiryListener) -> Unit {
    override fun invoke(listener: LiveConnectInquiryListener) {
        listener.onPendingInquiry(inquiry)
    }
}
