/*
 * Tells a listener that staff joined an inquiry, passing along the optional trigger string from
 * the notification.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.noti.M800Notification

class StaffAddedCallback(
    private val notification: M800Notification,
    private val baseInquiry: BaseInquiryImpl,
) : (LiveConnectInquiryListener) -> Unit {

    override fun invoke(listener: LiveConnectInquiryListener) {
        val trigger = notification.data["trigger"] as? String
        // Clears the staff-removed flag before the listener runs, so the listener reads false on
        // the inquiry it gets.
        baseInquiry.hasOnStaffRemove = false
        listener.onStaffAdded(baseInquiry, trigger)
    }
}
