/*
 * Has the same values and fallbacks as the call version of the missed inquiry notification, but it
 * is built on IMBaseUINotification. A chat inquiry and a call inquiry therefore differ only in
 * their base class.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.notification

import android.app.PendingIntent
import android.content.Context

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.notification.base.IMBaseUINotification

/**
 * A chat inquiry that nobody picked up. Tapping opens its room.
 */
class MissedInquiryIMUiNotification(
    context: Context,
    private val title: String? = null,
    private val text: String? = null,
    private val launchRoomIntent: PendingIntent? = null,
    roomId: String? = null,
    private val protectTitle: String? = null,
    private val protectMsg: String? = null
) : IMBaseUINotification(context, roomId = roomId) {

    /**
     * A null title or text becomes an empty string.
     */
    override fun getTitle(): String = title ?: ""

    override fun getText(): String = text ?: ""

    override fun getIntent(): PendingIntent? = launchRoomIntent

    /**
     * If protectTitle is given it replaces the generic missed inquiry string. A null protectMsg
     * gives an empty protected text.
     */
    override fun getProtectTitle(): String = protectTitle ?: context.getString(R.string.lc_common_text_missedInquiry)

    override fun getProtectText(): String = protectMsg ?: ""

    /**
     * Always true, so this notification is never held back here.
     */
    override fun canShow(): Boolean = true
}
