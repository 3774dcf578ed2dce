/*
 * Holds the content of a call notification as given by the caller. A null title or text becomes an
 * empty string, the avatar serves as the large icon and pendingIntent is the tap action. roomId is
 * passed up to CallUiNotification, and canShow returns true unconditionally.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.notification

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap

import com.m800.liveconnect.mobile.sdk.uikit.ui.notification.base.CallUiNotification

class CallTransferUINotification(
    context: Context,
    private val title: String? = null,
    private val text: String? = null,
    private val avatar: Bitmap? = null,
    private val pendingIntent: PendingIntent? = null,
    roomId: String? = null,
) : CallUiNotification(context, roomId) {
    override fun getTitle(): String {
        return title ?: ""
    }
    
    override fun getText(): String {
        return text ?: ""
    }
    
    override fun getLargeIcon(): Bitmap? {
        return avatar
    }
    
    override fun getIntent(): PendingIntent? {
        return pendingIntent
    }
    
    override fun canShow(): Boolean = true

}
