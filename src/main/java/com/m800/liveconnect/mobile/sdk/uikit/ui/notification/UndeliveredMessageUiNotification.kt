package com.m800.liveconnect.mobile.sdk.uikit.ui.notification

import android.app.PendingIntent
import android.content.Context

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.notification.base.IMBaseUINotification

/**
 * [listSize] messages (already capped by the caller, e.g. "99+") are still undelivered; tapping
 * opens the list of them.
 */
class UndeliveredMessageUiNotification(
    context: Context,
    private val listSize: String? = null,
    private val launchExpandedUIIntent: PendingIntent? = null
) : IMBaseUINotification(context) {

    override fun getTitle(): String = context.getString(R.string.lc_common_text_failed)

    override fun getText(): String = context.getString(R.string.lc_notification_undelivered_messages, listSize ?: "")

    override fun getIntent(): PendingIntent? = launchExpandedUIIntent

    override fun canShow(): Boolean = true
}
