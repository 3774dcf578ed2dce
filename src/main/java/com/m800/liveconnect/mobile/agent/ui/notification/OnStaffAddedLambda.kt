/*
 * Builds and shows a snack bar telling the agent that a staff member has added them to an inquiry.
 * It looks up the triggering staff contact for the message text and awaits the inquiry's room. It
 * then packs the room, profile and inquiry details into chat page arguments inside a Bundle and
 * wraps that in a pending intent. Only the final display moves to the main thread, where the
 * title, message, avatar and intent are handed to showStaffAddedSnackBar.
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
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.formattedName
import com.m800.liveconnect.mobile.sdk.uikit.ui.notification.NotificationHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.getEidFromRoom
import com.m800.liveconnect.mobile.sdk.uikit.utils.getIncomingMessageProfileData
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.room.BaseInquiry
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.m800.sdk.core.internal.room.LiveConnectRoom

internal suspend fun onStaffAddedLambda(
    mainNotificationManager: MainNotificationManager,
    trigger: String?,
    inquiry: BaseInquiry
) {
    val joinedTitle =
        mainNotificationManager.context.getString(R.string.toast_message_enquiry_staffjoined)

    val contact = ContactUtils.getContacts(
        mainNotificationManager.mServiceName,
        trigger ?: "",
    )

    val roomId = inquiry.roomId
    // The message stays empty when no contact matches the trigger, so the snack bar is still
    // shown, with an empty string as its message.
    var message = ""
    if (contact != null) {
        message = String.format(
            mainNotificationManager.context.getString(R.string.toast_message_enquiry_addedyou),
            contact.formattedName,
        )
    }
    // The room fetch is wrapped by deferize and awaited at once, so this function suspends until
    // the fetch finishes; every step below needs the room.
    val deferredGetRoom =
        deferize<LiveConnectRoom?> { RoomFetcher(mainNotificationManager, roomId).fetch(this) }

    // nothing to show when the room can't be fetched
    val room = deferredGetRoom.await() ?: return

    // The profile data supplies the user name, avatar URL and inquiry used in the page arguments
    // below.
    val profileData = getIncomingMessageProfileData(mainNotificationManager.context, room)

    // These args go into the bundle under KEY_IM_ARGS_EXTRA, and the pending intent below is built
    // from that bundle.
    val chatPageArgs = LiveConnectChatRoomPageArgs(
        ChatRoomInfo(roomId, room),
        ChatProfileInfo(
            getEidFromRoom(mainNotificationManager.context, room),
            profileData.userName,
            profileData.avatarUrl,
        ),
        ChatInquiryInfo(profileData.inquiry),
    )

    getLogger().i(mainNotificationManager.TAG, "onJoined, navigate to chatroom, chatPageArgs: $chatPageArgs")

    val bundle = Bundle().apply {
        putParcelable(KEY_IM_ARGS_EXTRA, chatPageArgs)
    }

    val notificationHelper =
        NotificationHelper(mainNotificationManager.context)
    // contact?.icon is null when no contact was found, so getAvatarBitmap then gets a null icon
    // along with the room type.
    val bitmap = notificationHelper.getAvatarBitmap(contact?.icon, room.type)

    // The request code INTENT_REQUEST_INCOMING_MESSAGE identifies this pending intent; another
    // one made with the same code could share or replace it.
    val pendingIntent =
        mainNotificationManager.makePendingIntent(
            INTENT_REQUEST_INCOMING_MESSAGE,
            bundle,
        )

    // All earlier work runs on the caller's dispatcher; only the snack bar display moves to the
    // main thread, where Android view work must happen.
    withContext(Dispatchers.Main) {
        mainNotificationManager.showStaffAddedSnackBar(
            roomId,
            joinedTitle,
            message,
            bitmap,
            pendingIntent,
        )
    }
}
