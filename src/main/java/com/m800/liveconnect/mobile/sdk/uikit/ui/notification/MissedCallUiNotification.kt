/*
 * Supplies a missed call notification's title, text, tap action and locked-screen title to
 * CallUiNotification. The room id goes only to the base class.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.notification

import android.app.PendingIntent
import android.content.Context

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.notification.base.CallUiNotification

/**
 * A missed call from [name]; tapping opens the room of the call.
 */
class MissedCallUiNotification(
    context: Context,
    private val name: String? = null,
    private val launchRoomIntent: PendingIntent? = null,
    roomId: String? = null
) : CallUiNotification(context, roomId) {

    /**
     * A null name gives an empty title instead of failing.
     */
    override fun getTitle(): String = name ?: ""

    override fun getText(): String = context.getString(R.string.lc_common_call_missed)

    override fun getIntent(): PendingIntent? = launchRoomIntent

    /**
     * Used in place of the caller's name where the notification's content is protected. No
     * protected text is supplied here, so the base class's own value applies.
     */
    override fun getProtectTitle(): String = context.getString(R.string.lc_call_text_statusCallMissed)

    /**
     * Always allowed: nothing here filters missed call notifications.
     */
    override fun canShow(): Boolean = true
}
