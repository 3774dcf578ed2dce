/*
 * Sends a failed message notice through IMBaseUINotification with only a context. No room id goes
 * to the base class; the room is reached only through launchRoomIntent.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.notification

import android.app.PendingIntent
import android.content.Context

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.notification.base.IMBaseUINotification

/**
 * A message to [text] (the contact's name) could not be resent; tapping opens its room.
 */
class SingleMessageFailedUiNotification(
    context: Context,
    private val text: String? = null,
    private val launchRoomIntent: PendingIntent? = null
) : IMBaseUINotification(context) {

    /**
     * The title is the generic failed string, whatever the contact is.
     */
    override fun getTitle(): String = context.getString(R.string.lc_common_text_failed)

    /**
     * text fills the format argument of lc_notification_single_message_failed. A null becomes an
     * empty string, so the sentence is shown without a name.
     */
    override fun getText(): String = context.getString(R.string.lc_notification_single_message_failed, text ?: "")

    override fun getIntent(): PendingIntent? = launchRoomIntent

    override fun canShow(): Boolean = true
}
