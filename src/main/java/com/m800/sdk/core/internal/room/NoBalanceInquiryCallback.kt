/*
 * Tells a listener that an inquiry message hit a no-balance condition, using three identifiers
 * read from the notification data.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.noti.M800Notification

class NoBalanceInquiryCallback(
    private val notification: M800Notification,
) : (LiveConnectInquiryListener) -> Unit {

    override fun invoke(listener: LiveConnectInquiryListener) {
        // Each of the three keys must hold a String. If any one is missing or has another type,
        // the method returns without calling the listener.
        val inquiryId = notification.data["inquiryId"] as? String ?: return
        val eid = notification.data["eid"] as? String ?: return
        val roomId = notification.data["roomId"] as? String ?: return
        // The arguments go in the order inquiryId, roomId, eid, which differs from the order they
        // were read.
        listener.onInquiryMessageNoBalance(inquiryId, roomId, eid)
    }
}
