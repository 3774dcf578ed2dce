/*
 * Decides what happens after a pending call inquiry is handled: success leaves the page and clears
 * the call notification, while failure either leaves the page or falls back to the IM flow.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import android.content.Context

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.notification.LiveConnectNotificationCenter
import com.m800.liveconnect.mobile.sdk.uikit.ui.notification.LiveConnectUINotificationCenterImpl
import com.m800.liveconnect.mobile.sdk.uikit.ui.notification.LiveConnectUINotificationType
import com.m800.sdk.core.internal.room.LiveConnectInquiry

internal class HandlePendingCallInquiryCallback(
    private val context: Context,
    private val inquiry: LiveConnectInquiry,
    private val viewModel: InquiryDetailViewModel,
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        // A true result closes the page and cancels any CALL notification.
        if (result) {
            // Go back to previous page and cancel the call notification
            LiveConnectUIManager.navigator.back()
            (LiveConnectUINotificationCenterImpl(context.applicationContext) as LiveConnectNotificationCenter)
                .cancelNotification(LiveConnectUINotificationType.CALL)
        } else {
            // If the inquiry belongs to the room of the call already in progress, the page is
            // simply closed instead of being retried.
            if (inquiry.roomId == viewModel.callController.currentCallRoomId) {
                LiveConnectUIManager.navigator.back()
            } else {
                // Otherwise the same inquiry is passed to the view model's IM handling with this
                // context.
                viewModel.handlePendingImInquiry(inquiry, context)
            }
        }
    }
}
