package com.m800.liveconnect.mobile.sdk.uikit.ui.notification.base

import android.app.PendingIntent
import android.content.Context

import androidx.core.app.NotificationCompat

import com.m800.liveconnect.mobile.sdk.uikit.ui.notification.NotificationHelper

/**
 * Base of the call notifications, posted on the call channel with the room id as tag. An incoming
 * call can ask for a full-screen intent and carries accept, cancel and other actions.
 */
abstract class CallUiNotification(
    context: Context,
    roomId: String? = null
) : BaseUINotification(context, roomId, null, 0, false) {

    override val channelId: String = NotificationHelper.CALL_CHANNEL_ID
    override val category: String = NotificationCompat.CATEGORY_CALL

    open fun isNeedFullScreenIntent(): Boolean = false
    open fun getAcceptIntent(): PendingIntent? = null
    open fun getCancelIntent(): PendingIntent? = null
    open fun getOtherIntent(): PendingIntent? = null
    open fun getAcceptActionTitle(): String = ""
    open fun getCancelActionTitle(): String = ""
    open fun getOtherActionTitle(): String = ""

    override fun buildNotification(builder: NotificationCompat.Builder) {
        if (isNeedFullScreenIntent()) {
            builder.setFullScreenIntent(getIntent(), true)
            builder.setOngoing(true)
            builder.setAutoCancel(false)
        }
        getAcceptIntent()?.let { builder.addAction(0, getAcceptActionTitle(), it) }
        getCancelIntent()?.let { builder.addAction(0, getCancelActionTitle(), it) }
        getOtherIntent()?.let { builder.addAction(0, getOtherActionTitle(), it) }
    }
}
