/*
 * Looks up the full inquiry by the given base inquiry's ID and shows the pending-inquiry
 * notification for it.
 */
package com.m800.liveconnect.mobile.agent.ui.notification

import com.m800.liveconnect.mobile.sdk.uikit.utils.getInquiryById
import com.m800.sdk.core.internal.room.BaseInquiry

internal class PendingInquiryNotifier(
        private val baseInquiry: BaseInquiry,
        private val notificationManager: MainNotificationManager
) {

    suspend fun show() {
        // An ID with no matching inquiry returns quietly without notifying.
        val inquiry = getInquiryById(baseInquiry.id) ?: return
        notificationManager.showIMPendingInquiryNotification(inquiry)
    }
}
