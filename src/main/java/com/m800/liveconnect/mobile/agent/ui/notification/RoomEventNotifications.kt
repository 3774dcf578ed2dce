/*
 * Builds user-facing notices for room membership events on the notification manager. The joined
 * handler first suspends until the repository callback delivers the room, then picks a path by
 * room type: group rooms raise a system notification, and inquiry rooms show a snackbar on the
 * main thread. Other room types produce nothing. The kicked handler does no room lookup and posts
 * a notification straight from the event subject. Both handlers use the manager's context and
 * makePendingIntent.
 */
package com.m800.liveconnect.mobile.agent.ui.notification

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.liveconnect.mobile.sdk.uikit.ui.notification.LiveConnectUINotificationCenterImpl
import com.m800.liveconnect.mobile.sdk.uikit.ui.notification.NotificationHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getRoomTitle
import com.m800.liveconnect.mobile.sdk.uikit.utils.isInquiryRoomOwner
import com.m800.liveconnect.mobile.sdk.uikit.utils.isMyEvent
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.room.LiveConnectRoomEventAction
import com.m800.sdk.core.internal.room.M800RoomType
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Log tag named after the deferred type the room callback completes
private const val ROOM_ERROR_TAG = "LC#CompletableDeferred"

internal suspend fun MainNotificationManager.joinedNotification(
    roomType: M800RoomType,
    isTriggeredByMe: Boolean,
    roomEvent: LiveConnectRoomEventAction,
    roomId: String
) {

    // Lookup errors are logged and the deferred is still completed with a possibly null room, so a
    // failed fetch resumes this function with null and the code below must handle a missing room.
    val room = deferize<LiveConnectRoom?> {
        RoomRepository.getRoom(
            mServiceName,
            roomId,
            true
        ) { room, throwable ->
            if (throwable != null) {
                getLogger().errorException(ROOM_ERROR_TAG,"onJoined, getRoom error", throwable)
            }
            complete(room)
        }
    }.await()
    when (roomType) {
        M800RoomType.GROUP, M800RoomType.EXTERNAL_GROUP -> {
            // Group notices are skipped when the current user triggered the join, and are shown
            // only when isMyEvent holds for the event.
            if (isTriggeredByMe) return
            if (!roomEvent.isMyEvent) return

            val subject = roomEvent.subject
            val message = String.format(
                context.getString(R.string.lc_space_joined_description), subject
            )

            // The avatar is looked up from the room icon string, or with a null icon when the room
            // lookup returned nothing.
            val avatar = NotificationHelper(context).getAvatarBitmap(room?.icon?.toString(), roomType)
            val pendingIntent = makePendingIntent()
            LiveConnectUINotificationCenterImpl.getInstance(context)?.showSpaceActionUINotification(
                roomId,
                subject,
                message,
                avatar,
                pendingIntent,
                context.getString(R.string.lc_space_joined_description_common_title),
                context.getString(R.string.lc_space_joined_description_common_text)
            )
        }

        M800RoomType.INQUIRY, M800RoomType.OMNI_INQUIRY -> {
            // A missing case number, title or first event user falls back to an empty string, so
            // the formatted message still builds with blank parts.
            val enquiryCaseNumber = room?.activeInquiry?.displayCaseNumber ?: ""
            val enquiryTitle = getRoomTitle(context, room) ?: ""
            val contact: M800Contact? =
                ContactUtils.getContacts(mServiceName, roomEvent.userList?.firstOrNull()?.eId ?: "")
            if (isInquiryRoomOwner(room?.activeInquiry) || isTriggeredByMe) {
                val message = context.getString(R.string.toast_message_joinenquiry_confirmed).format(
                    contact?.getFormattedName() ?: "",
                    enquiryTitle,
                    enquiryCaseNumber
                )
                // The snackbar is shown on Dispatchers.Main, since UI work has to run on the main
                // thread.
                withContext(Dispatchers.Main) {
                    JoinedSnackBarCoroutine(this@joinedNotification, message)()
                }
            }

        }
        else -> {

        }
    }
}

internal fun MainNotificationManager.kickedNotification(
    roomEvent: LiveConnectRoomEventAction,
    roomId: String,
) {

    // Kicked notices pass a null avatar and fetch no room, unlike the joined path.
    val message = String.format(
        context.getString(R.string.lc_spcae_kicked_description), roomEvent.subject
    )
    val pendingIntent = makePendingIntent()
    LiveConnectUINotificationCenterImpl.getInstance(context)?.showSpaceActionUINotification(
        roomId,
        roomEvent.subject,
        message,
        null,
        pendingIntent,
        context.getString(R.string.lc_space_kicked_description_common_title),
        context.getString(R.string.lc_space_kicked_description_common_text)
    )
}
