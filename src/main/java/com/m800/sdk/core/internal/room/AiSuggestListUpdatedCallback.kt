/*
 * Tells an inquiry listener that an inquiry's AI suggestion list changed, using the inquiryId from
 * the notification data. If that value is missing or not a String, the listener is never called.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.noti.M800Notification

class AiSuggestListUpdatedCallback(
    private val notification: M800Notification,
) : (LiveConnectInquiryListener) -> Unit {

    override fun invoke(listener: LiveConnectInquiryListener) {
        (notification.data["inquiryId"] as? String)?.let {
            listener.onInquiryAiSuggestListUpdated(it)
        }
    }
}
