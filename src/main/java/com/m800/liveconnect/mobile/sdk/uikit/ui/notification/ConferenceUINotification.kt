/*
 * Describes a conference-call notification whose title and body come straight from the caller,
 * with null turned into an empty string. The large icon is drawn from a layer-list resource. The
 * protected title falls back to a fixed conference-call string when none is given, and canShow
 * always returns true.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.notification

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.LayerDrawable

import androidx.core.graphics.drawable.toBitmap

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.notification.base.CallUiNotification
import com.m800.liveconnect.mobile.sdk.uikit.utils.setLayerList

class ConferenceUINotification(
    context: Context,
    private val rawTitle: String? = null,
    private val rawText: String? = null,
    private val pendingIntent: PendingIntent? = null,
    roomId: String? = null,
    private val protectedTitle: String? = null,
    private val protectedText: String? = null
) : CallUiNotification(context, roomId = roomId) {

    override fun getText(): String = rawText ?: ""

    override fun getTitle(): String = rawTitle ?: ""

    override fun canShow(): Boolean = true

    /**
     * The resource must be a LayerDrawable or the cast throws. setLayerList runs before toBitmap
     * so that its changes are part of the rendered bitmap.
     */
    override fun getLargeIcon(): Bitmap {
        val result =
            context.resources.getDrawable(R.drawable.lc_conference_call_notification_icon) as LayerDrawable

        result.setLayerList()
        return result.toBitmap()
    }

    override fun getIntent(): PendingIntent? = pendingIntent

    override fun getProtectTitle(): String = protectedTitle ?: context.getString(R.string.lc_common_text_Conference_Call)

    override fun getProtectText(): String = protectedText ?: ""

}
