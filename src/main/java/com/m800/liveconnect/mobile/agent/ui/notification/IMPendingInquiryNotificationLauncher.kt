/*
 * Shows a notification for a pending IM inquiry. It loads the inquiry's room with a forced refresh
 * and derives the visitor's profile, name and tag name. It then posts the build step to the
 * manager's handler. The build step packs chat room page arguments and request data into a bundle
 * and turns it into a pending intent through the manager. It passes that intent, with title, text,
 * icon and protected variants from the manager's generators, to the notification center. If no
 * room comes back, nothing is shown.
 */
package com.m800.liveconnect.mobile.agent.ui.notification

import android.os.Bundle
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import com.m800.liveconnect.mobile.agent.INTENT_INQUIRY_CHANNEL_KEY
import com.m800.liveconnect.mobile.agent.INTENT_REQUEST_KEY
import com.m800.liveconnect.mobile.agent.INTENT_REQUEST_PENDING_INQUIRY
import com.m800.liveconnect.mobile.agent.KEY_IM_ARGS_EXTRA
import com.m800.liveconnect.mobile.agent.KEY_INQUIRY_ID_EXTRA
import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatInquiryInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatProfileInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatRoomInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.notification.LiveConnectUINotificationCenterImpl
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getTagFromInquiry
import com.m800.liveconnect.mobile.sdk.uikit.utils.getTagName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getVisitorNameFromVisitorProfile
import com.m800.liveconnect.mobile.sdk.uikit.utils.getVisitorProfileFromInquiry
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import com.m800.sdk.core.visitor.LiveConnectVisitorProfile

internal class IMPendingInquiryNotificationLauncher(
    private val inquiry: LiveConnectInquiry,
    private val manager: MainNotificationManager
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val roomId = inquiry.roomId

        getLogger().i("LC#${CoroutineScope::class.simpleName}", "showIMPendingInquiryNotification, roomId=$roomId")

        // Turns the callback lookup into an awaitable value that the callback completes, then
        // suspends until then; a null room, including after a logged error, makes the method
        // return early.
        val room = deferize<LiveConnectRoom?> {
            RoomRepository.getRoom(manager.mServiceName, roomId, true) { room, e ->
                if (e != null) {
                    getLogger().errorException("LC#${CompletableDeferred::class.simpleName}", "showIMPendingInquiryNotification, getRoom error", e)
                }
                complete(room)
            }
        }.await() ?: return

        val visitorProfile = getVisitorProfileFromInquiry(inquiry)
        val visitorName = getVisitorNameFromVisitorProfile(visitorProfile)
        // A missing tag name becomes an empty string, so the text generator always gets a non-null
        // value.
        val tagName = getTagName(getTagFromInquiry(inquiry)) ?: ""
        // Building and showing the notification runs on the manager's handler, not in the calling
        // coroutine; the values gathered above are captured by the posted block.
        manager.handler.post {
            postIMPendingInquiryNotification(
                roomId = roomId,
                liveConnectRoom = room,
                inquiry = inquiry,
                visitorName = visitorName,
                visitorProfile = visitorProfile,
                manager = manager,
                tagName = tagName
            )
        }
    }

    /**
     * Builds the intent extras and notification content from the loaded room and inquiry, then
     * asks the notification center to show them under roomId.
     */
    private fun postIMPendingInquiryNotification(
        roomId: String,
        liveConnectRoom: LiveConnectRoom,
        inquiry: LiveConnectInquiry,
        visitorName: String?,
        visitorProfile: LiveConnectVisitorProfile?,
        manager: MainNotificationManager,
        tagName: String
    ) {
        // Combines the room, the visitor's eId, name and avatar URI as a string, and the inquiry
        // into page arguments stored in the bundle as a parcelable.
        val compatRoom = LiveConnectChatRoomPageArgs(
            ChatRoomInfo(
                roomId,
                liveConnectRoom
            ),
            ChatProfileInfo(
                inquiry.visitor?.eId,
                visitorName,
                visitorProfile?.avatarUri?.toString()
            ),
            ChatInquiryInfo(inquiry)
        )
        val bundle = Bundle().apply {
            // The same INTENT_REQUEST_PENDING_INQUIRY is passed as the pending intent request code
            // below; keep the two in step.
            putInt(INTENT_REQUEST_KEY, INTENT_REQUEST_PENDING_INQUIRY)
            // The channel type is stored as a Serializable, so whatever reads the extras must
            // fetch it the same way.
            putSerializable(INTENT_INQUIRY_CHANNEL_KEY, inquiry.channelType)

            putString(KEY_INQUIRY_ID_EXTRA, inquiry.id)
            putParcelable(KEY_IM_ARGS_EXTRA, compatRoom)
        }
        // The manager turns the request code and bundle into the pending intent used as the
        // notification's content intent.
        val contentIntent = manager.makePendingIntent(
            INTENT_REQUEST_PENDING_INQUIRY,
            bundle
        )

        // If the notification center instance is null, nothing is shown. The icon resource is
        // loaded as a drawable and converted to a bitmap, or passed as null if it cannot be
        // loaded.
        LiveConnectUINotificationCenterImpl.getInstance(manager.context)?.showIMPendingInquiryNotification(
            roomId,
            manager.genIMPendingInquiryNotificationTitle(inquiry, visitorName),
            manager.genIMPendingInquiryNotificationText(inquiry, tagName),
            AppCompatResources.getDrawable(
                manager.context,
                manager.genIMPendingInquiryNotificationIcon(inquiry)
            )?.toBitmap(),
            contentIntent,
            manager.genProtectedIMPendingInquiryNotificationTitle(inquiry),
            manager.genProtectedIMPendingInquiryNotificationText(inquiry)
        )
    }
}
