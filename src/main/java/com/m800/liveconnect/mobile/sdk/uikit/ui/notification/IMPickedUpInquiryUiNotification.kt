/*
 * Describes the notification for an IM inquiry picked up by someone else. It has a fixed title and
 * a body whose wording depends on isDirectRouting. It overrides neither protected title nor
 * protected text, so those come from IMBaseUINotification.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.notification

import android.app.PendingIntent
import android.content.Context

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.notification.base.IMBaseUINotification

class IMPickedUpInquiryUiNotification(
    context: Context,
    private val name: String? = null,
    private val pendingIntent: PendingIntent? = null,
    private val isDirectRouting: Boolean,
    roomId: String? = null
) :
    IMBaseUINotification(context, roomId = roomId) {

    /**
     * If the chosen string has a %s placeholder, format puts name there, and a null name prints as
     * "null".
     */
    override fun getText(): String {
        val source = if (isDirectRouting) {
            context.getString(R.string.lc_notification_chat_inquiry_pickup_handle_by_others_direct)
        } else {
            context.getString(R.string.lc_notification_chat_inquiry_pickup_handle_by_others_broadcast)
        }
        return source.format(name)
    }

    override fun getTitle(): String = context.getString(R.string.lc_notification_chat_inquiry_pickup_handle_by_others_title)

    override fun getIntent(): PendingIntent? = pendingIntent

}
