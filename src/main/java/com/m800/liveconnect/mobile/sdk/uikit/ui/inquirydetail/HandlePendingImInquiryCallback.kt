/*
 * Opens the chat room of a pending IM inquiry once handling reports success, using the service
 * name read from the context.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import android.content.Context

import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.handlePickedUpInquiryToChatroom
import com.m800.sdk.core.internal.room.LiveConnectInquiry

internal class HandlePendingImInquiryCallback(
    private val context: Context,
    private val inquiry: LiveConnectInquiry,
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        // A false result does nothing and leaves the user on the current page.
        if (result) {
            // Enter chat room
            handlePickedUpInquiryToChatroom(getCurrentServiceName(context), inquiry.roomId)
        }
    }
}
