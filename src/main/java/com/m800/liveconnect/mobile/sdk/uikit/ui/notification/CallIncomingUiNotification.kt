/*
 * Carries the content of an incoming-call notification, all given through optional constructor
 * values. Null titles, texts and action labels become empty strings, and the protected title and
 * text fall back to the incoming audio call status string. The isNeedFullScreenIntent flag decides
 * the roles of the intents: when it is set, a tap opens the full-screen intent and the accept
 * intent is offered separately. When it is not set, the tap itself uses the accept intent.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.notification

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.notification.base.CallUiNotification

class CallIncomingUiNotification(
    context: Context,
    private val title: String? = null,
    private val text: String? = null,
    private val acceptIntent: PendingIntent? = null,
    private val cancelIntent: PendingIntent? = null,
    private val otherActionIntent: PendingIntent? = null,
    private val fullScreenIntent: PendingIntent? = null,
    private val protectedTitle: String? = null,
    private val protectedText: String? = null,
    private val isNeedFullScreenIntent: Boolean = false,
    private val acceptActionTitle: String? = null,
    private val cancelActionTitle: String? = null,
    private val otherActionTitle: String? = null,
) : CallUiNotification(context) {
    override fun getTitle(): String {
        return title ?: ""
    }

    override fun getText(): String {
        return text ?: ""
    }

    /**
     * When the flag is false, this returns acceptIntent and getAcceptIntent returns null. When it
     * is true, this returns fullScreenIntent and getAcceptIntent returns acceptIntent. In each
     * case acceptIntent comes out of only one of the two getters.
     */
    override fun getIntent(): PendingIntent? {
        return if (isNeedFullScreenIntent) {
            fullScreenIntent
        } else {
            acceptIntent
        }
    }

    override fun isNeedFullScreenIntent(): Boolean = isNeedFullScreenIntent

    override fun getAcceptIntent(): PendingIntent? {
        return if (isNeedFullScreenIntent) {
            acceptIntent
        } else null
    }

    override fun getProtectTitle(): String {
        return protectedTitle ?: context.getString(R.string.lc_call_text_statusIncomingAudioCall)
    }
    override fun getProtectText(): String {
        return protectedText ?: context.getString(R.string.lc_call_text_statusIncomingAudioCall)
    }

    /**
     * Showing is allowed unconditionally, and no large icon is given.
     */
    override fun canShow(): Boolean = true

    override fun getLargeIcon(): Bitmap? = null

    override fun getCancelIntent(): PendingIntent? {
        return cancelIntent
    }

    override fun getOtherIntent(): PendingIntent? {
        return otherActionIntent
    }

    override fun getAcceptActionTitle(): String {
        return acceptActionTitle ?: ""
    }

    override fun getCancelActionTitle(): String {
        return cancelActionTitle ?: ""
    }

    override fun getOtherActionTitle(): String {
        return otherActionTitle ?: ""
    }

}
