package com.m800.liveconnect.mobile.agent.ui.notification

import com.m800.liveconnect.mobile.sdk.uikit.ui.notification.LiveConnectUINotificationCenterImpl
import com.m800.liveconnect.mobile.sdk.uikit.ui.notification.LiveConnectUINotificationType
import com.m800.sdk.core.internal.room.BaseInquiry

/**
 * Coroutine lambda for cancelling an inquiry notification.
 *
 * @param inquiry The inquiry whose notification is cancelled
 */
class InquiryTerminateCoroutine(
    private val inquiry: BaseInquiry,
    private val manager: MainNotificationManager
) {
    operator fun invoke() {
        val roomId = inquiry.roomId
        // getInstance may return null, in which case nothing is cancelled. The notification is
        // keyed by IM_INQUIRY type and the room id, so only that inquiry's notification goes.
        LiveConnectUINotificationCenterImpl.getInstance(manager.context)
            ?.cancelNotification(LiveConnectUINotificationType.IM_INQUIRY, roomId)
    }
}
