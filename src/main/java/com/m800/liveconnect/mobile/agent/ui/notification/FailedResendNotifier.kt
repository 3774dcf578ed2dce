/*
 * Shows a notification that a message could not be resent. The title comes from the cached
 * connection entry for the room. It reads the connection list from the cache, finds the entry
 * whose room ID matches the first message, builds a tap intent and then hands all three to the
 * notification center.
 */
package com.m800.liveconnect.mobile.agent.ui.notification

import com.m800.liveconnect.mobile.agent.INTENT_RESEND_FAILED
import com.m800.liveconnect.mobile.sdk.uikit.data.cache.LiveConnectCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionData
import com.m800.liveconnect.mobile.sdk.uikit.ui.notification.LiveConnectUINotificationCenterImpl
import com.m800.sdk.core.internal.message.M800Message

internal class FailedResendNotifier(
        private val notificationManager: MainNotificationManager,
        private val roomId: String,
        private val messages: List<M800Message>
) {

    suspend fun show() {
        // The safe cast gives null if the cached value is not a list at all. The element type is
        // not checked.
        val liveInquiryDataList = LiveConnectCacheManager.getParcelableList(
                notificationManager.mServiceName, "frag_conn_live", ConnectionData::class.java.classLoader
        ) as? List<ConnectionData>

        // Indexes messages[0], so the list must not be empty or this throws. No matching entry
        // gives null.
        val iq = liveInquiryDataList?.firstOrNull {
            it.roomId == messages[0].roomID
        }

        // This is null when the cache is missing or holds no entry for the room, and it is passed
        // on unchanged.
        val contact = iq?.userName

        // Request code INTENT_RESEND_FAILED keeps this intent apart from the undelivered one, which
        // uses INTENT_UNDELIVERED_MESSAGE.
        val pendingIntent = notificationManager.makePendingIntent(INTENT_RESEND_FAILED)

        // show failed to resend notification
        LiveConnectUINotificationCenterImpl(notificationManager.context).showSingleMessageFailedUiNotification(
                roomId, contact, pendingIntent
        )
    }
}
