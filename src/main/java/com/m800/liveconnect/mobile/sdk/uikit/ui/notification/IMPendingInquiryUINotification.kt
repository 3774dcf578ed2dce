/*
 * Describes a pending IM inquiry notification using the caller's title, body and avatar, with
 * empty strings in place of null text. The caller's PendingIntent is offered only through
 * getAcceptIntent. The protected title and text fall back to fixed resource strings when they are
 * not given.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.notification

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.notification.base.IMBaseUINotification

class IMPendingInquiryUINotification(
    context: Context,
    private val rawTitle: String? = null,
    private val rawText: String? = null,
    private val avatar: Bitmap? = null,
    private val pendingIntent: PendingIntent? = null,
    roomId: String? = null,
    private val protectedTitle: String? = null,
    private val protectedText: String? = null
) : IMBaseUINotification(context, roomId = roomId) {

    override fun getText(): String = rawText ?: ""

    override fun getTitle(): String = rawTitle ?: ""

    override fun canShow(): Boolean = true

    override fun getLargeIcon(): Bitmap? = avatar

    /**
     * Always null, even when a pendingIntent was passed, because that intent is returned only from
     * getAcceptIntent.
     */
    override fun getIntent(): PendingIntent? = null

    override fun getAcceptIntent(): PendingIntent? = pendingIntent

    override fun getProtectTitle(): String = protectedTitle ?: context.getString(R.string.lc_notification_pendingTitle_IMInquiry)

    override fun getProtectText(): String = protectedText ?: context.getString(R.string.lc_notification_inquiry_common_text)

}
