package com.m800.liveconnect.mobile.sdk.uikit.ui.notification.base

import android.app.PendingIntent
import android.content.Context

import androidx.core.app.NotificationCompat

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.notification.NotificationHelper

/**
 * Base of the IM notifications (messages and inquiries), posted on the IM channel with the room id
 * as tag. [acceptIntent], when given, becomes the notification's action.
 */
abstract class IMBaseUINotification(
    context: Context,
    roomId: String? = null,
    notificationId: String? = null,
    summaryId: Int = 0,
    isGroup: Boolean = false
) : BaseUINotification(context, roomId, notificationId, summaryId, isGroup) {

    override val channelId: String = NotificationHelper.IM_CHANNEL_ID
    override val category: String = NotificationCompat.CATEGORY_MESSAGE

    open fun getAcceptIntent(): PendingIntent? = null

    override fun buildNotification(builder: NotificationCompat.Builder) {
        getAcceptIntent()?.let {
            builder.addAction(0, context.getString(R.string.lc_pickup_inquiry), it)
        }
    }
}
