/*
 * Shows the notification for a failed inquiry transfer. It starts a room lookup through
 * ImTransferInquiryFailedRoomLoader and suspends until that loader's callback completes the
 * deferred. It then posts work to the manager's handler, which builds chat-room navigation args
 * and passes a pending intent to the UI notification center. If the lookup fails, the callback
 * completes with the room it received, so the notification is still built from whatever is
 * available.
 */
package com.m800.liveconnect.mobile.agent.ui.notification


import android.os.Bundle
import com.m800.liveconnect.mobile.agent.INTENT_REQUEST_INCOMING_MESSAGE
import com.m800.liveconnect.mobile.agent.KEY_IM_ARGS_EXTRA
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatInquiryInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatProfileInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatRoomInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.notification.LiveConnectUINotificationCenterImpl
import com.m800.liveconnect.mobile.sdk.uikit.utils.getVisitorProfileFromInquiry
import com.m800.sdk.core.internal.room.BaseInquiry
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.util.deferize
import com.m800.sdk.core.visitor.LiveConnectVisitorProfile

internal class ImTransferInquiryFailedNotification(
    private val manager: MainNotificationManager,
    private val inquiry: BaseInquiry
) {

    /**
     * This suspends until the room lookup finishes. The notification itself runs later, on
     * whatever thread manager.handler belongs to, not in the calling coroutine.
     */
    suspend fun show() {
        val roomLoader = ImTransferInquiryFailedRoomLoader(manager, inquiry)

        val room = deferize<LiveConnectRoom?> {
            roomLoader.load(this)
        }.await()

        // If the profile is null, the chat profile gets a null avatar.
        val profile = getVisitorProfileFromInquiry(inquiry)
        val to = manager.context.getString(R.string.lc_inquiry_transfer_failed_title)
        manager.handler.post {
            showMissingInquiry(inquiry, room, to, profile, manager)
        }
    }

    /**
     * The title parameter receives the transfer-failed title string, which becomes the display
     * name in ChatProfileInfo.
     */
    private fun showMissingInquiry(
        inquiry: BaseInquiry,
        room: LiveConnectRoom?,
        title: String,
        profile: LiveConnectVisitorProfile?,
        notificationCenter: MainNotificationManager
    ) {
        // When room is null, ChatRoomInfo still carries inquiry.roomId but ChatInquiryInfo gets a
        // null active inquiry.
        val args = LiveConnectChatRoomPageArgs(
            ChatRoomInfo(
                inquiry.roomId,
                room
            ),
            ChatProfileInfo(
                inquiry.visitor?.eId,
                title,
                profile?.avatarUri?.toString()
            ),
            ChatInquiryInfo(
                room?.activeInquiry
            )
        )

        val imNavigationBundle = Bundle().apply {
            putParcelable(
                KEY_IM_ARGS_EXTRA,
                args
            )
        }
        // Tapping the notification fires this intent, which carries the chat args under
        // KEY_IM_ARGS_EXTRA.
        val pending = notificationCenter.makePendingIntent(
            INTENT_REQUEST_INCOMING_MESSAGE,
            imNavigationBundle
        )
        val inquiryNotifyTitle = manager.context.getString(R.string.lc_inquiry_transfer_failed_title)
        val inquiryNotifyText = manager.context.getString(R.string.lc_inquiry_transfer_failed_common_text)
        // If getInstance returns null, the call is skipped and no notification appears.
        LiveConnectUINotificationCenterImpl.getInstance(manager.context)?.showIMMissingInquiryNotification(
            inquiry.roomId,
            inquiryNotifyTitle,
            inquiryNotifyText,
            pending,
            manager.context.getString(R.string.lc_inquiry_transfer_failed_title),
            manager.context.getString(R.string.lc_inquiry_transfer_failed_common_text)
        )
    }
}
