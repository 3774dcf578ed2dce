/*
 * Shows a notification that a transferred inquiry was missed. It first resolves the display name
 * of whoever triggered the transfer and waits for that lookup, then posts to the manager's
 * handler. The posted work clears the room's inquiry notification and shows the missed-inquiry
 * notification. The name has to be ready before the post, because the title is formatted with it.
 */
package com.m800.liveconnect.mobile.agent.ui.notification

import com.m800.liveconnect.mobile.agent.INTENT_REQUEST_MISSED_INQUIRY
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.liveconnect.mobile.sdk.uikit.ui.notification.LiveConnectUINotificationCenterImpl
import com.m800.liveconnect.mobile.sdk.uikit.ui.notification.LiveConnectUINotificationType
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.room.BaseInquiry
import com.m800.sdk.core.util.deferize

internal class TransferInquiryMissedNotification(
    private val inquiry: BaseInquiry,
    private val manager: MainNotificationManager
) {
    suspend fun execute() {
        val roomId = inquiry.roomId
        logger.i("LC#CoroutineScope", "showTransferInquiryMissedNotification, roomId=$roomId")
        val transferTriggerEId = inquiry.transferTriggerEId
        // Stays empty when there is no trigger id, so the title is formatted with an empty name.
        var formattedName = ""
        if (transferTriggerEId != null) {
            // Resolve the display name of the agent who triggered the transfer
            val nameDeferred = deferize<String?> {
                ContactUtils.getContact(manager.mServiceName, transferTriggerEId) {
                    // A missing contact completes with "" rather than null, so the await below
                    // always receives a string.
                    complete((it?.getFormattedName()).orEmpty())
                }
            }
            // Suspends until the contact callback completes the deferred.
            val name = nameDeferred.await()
            if (name != null) {
                formattedName = name
            }
        }
        val handler = manager.handler

        handler.post {

            val notificationCenter = LiveConnectUINotificationCenterImpl(manager.context)
            // Removes this room's IM_INQUIRY notification so that only the missed-inquiry
            // notification remains for that roomId.
            notificationCenter.cancelNotification(LiveConnectUINotificationType.IM_INQUIRY, roomId)

            val pendingIntent = manager.makePendingIntent(INTENT_REQUEST_MISSED_INQUIRY)
            // The resource string is used as a format pattern, with the resolved name as its
            // argument.
            val title = manager.context.getString(
                R.string.lc_inquiry_transfer_missed_title
            ).format(formattedName)
            val description = manager.context.getString(R.string.lc_inquiry_transfer_missed_text)
            val roomTicker = manager.context.getString(R.string.lc_inquiry_transfer_missed_common_title)
            val tickerTitle = manager.context.getString(R.string.lc_inquiry_transfer_missed_text)
            // getInstance may return null, and then no notification is shown.
            LiveConnectUINotificationCenterImpl.getInstance(manager.context)?.showIMMissingInquiryNotification(roomId, title, description, pendingIntent, roomTicker, tickerTitle)
        }
    }
}
