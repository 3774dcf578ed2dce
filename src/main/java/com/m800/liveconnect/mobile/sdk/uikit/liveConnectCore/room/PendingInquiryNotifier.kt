/*
 * Holds one inquiry and, when invoked with a listener, calls onPendingInquiry with it, so the same
 * event can be delivered to many listeners.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.room

import com.m800.sdk.core.room.LiveConnectInquiry
import com.m800.sdk.core.room.LiveConnectInquiryListener

internal class PendingInquiryNotifier(private val inquiry: LiveConnectInquiry) :
    (LiveConnectInquiryListener) -> Unit {
    override fun invoke(listener: LiveConnectInquiryListener) {
        listener.onPendingInquiry(inquiry)
    }
}
