/*
 * Builds a call notification with a fixed title and a text taken from one of two templates, chosen
 * by isDirectRouting, with name formatted into it. The tap intent is passed through, and roomId
 * goes to CallUiNotification.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.notification

import android.app.PendingIntent
import android.content.Context

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.notification.base.CallUiNotification

class CallPickedUpInquiryUiNotification(
    context: Context,
    private val name: String? = null,
    private val pendingIntent: PendingIntent? = null,
    private val isDirectRouting: Boolean,
    roomId: String? = null

) : CallUiNotification(context, roomId) {
    override fun getTitle(): String {
        return context.getString(R.string.lc_notification_call_inquiry_pickup_handle_by_others_title)
    }

    override fun getText(): String {
        // A true isDirectRouting picks the direct template, and false picks the broadcast one.
        val template = context.getString(if (isDirectRouting) R.string.lc_notification_call_inquiry_pickup_handle_by_others_direct else R.string.lc_notification_call_inquiry_pickup_handle_by_others_broadcast)
        return String.format(template, name)
    }

    override fun getIntent(): PendingIntent? {
        return pendingIntent
    }

}
