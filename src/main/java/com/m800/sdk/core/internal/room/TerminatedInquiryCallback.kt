/*
 * Reports a terminated inquiry to a listener, together with an optional trigger read from the
 * notification data.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.noti.M800Notification

class TerminatedInquiryCallback(
    private val notification: M800Notification,
    private val baseInquiry: BaseInquiryImpl,
) : (LiveConnectInquiryListener) -> Unit {

    override fun invoke(listener: LiveConnectInquiryListener) {
        // Null when the key is absent or does not hold a String.
        val trigger = notification.data["trigger"] as? String
        listener.onTerminatedInquiry(baseInquiry, trigger)
    }
}
