package com.m800.liveconnect.mobile.sdk.uikit.ui.notification

import android.app.PendingIntent
import android.graphics.Bitmap
import android.media.AudioAttributes
import android.net.Uri
import com.m800.sdk.push.ManufacturerType

/**
 * Attributes used for notification building.
 */
data class LiveConnectUiNotificationAttribute(
        var preferenceKey: String,
        var channelId: String,
        var channelName: String,
        var importance: Int,
        var priority: Int,
        var category: String,
        var vibrationEnabled: Boolean,
        var sound: Uri?,
        var audioAttributes: AudioAttributes?,
        var streamType: Int,
        var title: String,
        var text: String,
        var intent: PendingIntent?,
        var autoCancel: Boolean,
        var ongoing: Boolean,
        var notificationId: String? = null,
        var isNeedCancel: Boolean = false,
        var acceptIntent: PendingIntent? = null,
        var cancelIntent: PendingIntent? = null,
        var otherActionIntent: PendingIntent? = null,
        var largeIcon: Bitmap? = null,
        var groupId: String? = null,
        var summaryId: Int = 0,
        var isNeedFullScreen: Boolean = false,
        var acceptActionTitle: String? = null,
        var cancelActionTitle: String? = null,
        var otherActionTitle: String? = null,
        var notificationTokenType: ManufacturerType? = ManufacturerType.UNKOWN,
        var setTimeoutAfter: Boolean? = false
)
