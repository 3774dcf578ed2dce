package com.m800.liveconnect.mobile.sdk.uikit.ui.notification.base

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.m800.liveconnect.mobile.sdk.uikit.ui.passcode.PassCodeManager
import com.m800.sdk.core.util.LiveConnectActivityStateMonitor

/**
 * Shared building and posting of the UI kit's system notifications. The notification is posted
 * under the tag [groupId] and the id made from [notificationId]; while the passcode lock is shown
 * only the protected title and text appear.
 */
abstract class BaseUINotification(
    protected val context: Context,
    val groupId: String?,
    val notificationId: String?,
    private val summaryId: Int,
    private val isGroup: Boolean
) {
    protected abstract val channelId: String
    protected abstract val category: String

    abstract fun getTitle(): String
    abstract fun getText(): String

    open fun getIntent(): PendingIntent? = null
    open fun getLargeIcon(): Bitmap? = null
    open fun getProtectTitle(): String = getTitle()
    open fun getProtectText(): String = getText()

    /**
     * By default a notification is shown only while the app has no activity in front.
     */
    open fun canShow(): Boolean = LiveConnectActivityStateMonitor.currentActivity == null

    protected fun genNotifyId(id: String?): Int = id?.hashCode() ?: javaClass.name.hashCode()

    protected open fun buildNotification(builder: NotificationCompat.Builder) {}

    fun trigger() {
        if (!canShow()) return
        val isProtected = PassCodeManager.getInstance()?.isNeedShowBlockPassCodeDialog() == true
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(if (isProtected) getProtectTitle() else getTitle())
            .setContentText(if (isProtected) getProtectText() else getText())
            .setContentIntent(getIntent())
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(category)
        if (!isProtected) {
            getLargeIcon()?.let { builder.setLargeIcon(it) }
        }
        buildNotification(builder)
        val manager = NotificationManagerCompat.from(context)
        if (isGroup && groupId != null) {
            builder.setGroup(groupId)
            val summary = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(context.applicationInfo.icon)
                .setCategory(category)
                .setAutoCancel(true)
                .setGroup(groupId)
                .setGroupSummary(true)
                .build()
            manager.notify(groupId, summaryId, summary)
        }
        manager.notify(groupId, genNotifyId(notificationId), builder.build())
    }

    /**
     * A grouped notification is cancelled through its summary, which takes the group with it.
     */
    open fun cancel() {
        val manager = NotificationManagerCompat.from(context)
        if (isGroup) {
            manager.cancel(groupId, summaryId)
        } else {
            manager.cancel(groupId, genNotifyId(notificationId))
        }
    }
}
