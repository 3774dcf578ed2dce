/*
 * Turns a room into the data the recent-connections list shows. isInConferenceCall reads the
 * status of the room's last conference message. prepareDataForRecentConnectionParallel gathers the
 * last message, the sender's profile, the opposite party's contact and, for inquiry rooms, the
 * inquiry, and maps them into one ConnectionData, putting fixed defaults in place of missing
 * values.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog.ConferenceStatus
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.ChatTranslateHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectRoomLastMessage
import com.m800.liveconnect.mobile.sdk.uikit.utils.getEidFromRoom
import com.m800.liveconnect.mobile.sdk.uikit.utils.getIncomingMessageProfileData
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLastConfMessage
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLastMessage
import com.m800.liveconnect.mobile.sdk.uikit.utils.isGroupRoom
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.M800RoomNotificationPreference
import com.m800.sdk.core.internal.room.M800RoomType
import com.m800.sdk.core.internal.message.M800Message

object ConnectionUtils {

    /**
     * True while the room's last conference is still ongoing. The status comes from the conference
     * system message, or else from the call info that points to the conference.
     */
    @JvmStatic
    fun isInConferenceCall(room: LiveConnectRoom): Boolean {
        // A room without a conference message is never in a call.
        val message = room.getLastConfMessage() ?: return false
        // The system message's status wins; otherwise the "status" entry of the call info's
        // conference map is used, and it is null when neither exists.
        val status = message.systemInfo?.status ?: message.callInfo?.toConference?.get("status")?.toString()
        return ConferenceStatus.fromValue(status) == ConferenceStatus.ONGOING
    }

    /**
     * The recent-list row of a room: its title and avatar, the other side's presence, the last
     * message and, for inquiry rooms, the active inquiry. Contact and inquiry lookups block, so
     * this runs off the main thread.
     */
    @JvmStatic
    suspend fun prepareDataForRecentConnectionParallel(
        context: Context,
        room: LiveConnectRoom,
        serviceName: String
    ): ConnectionData? {
        val lastMessage = room.getLastMessage()
        // The profile follows the last message's sender; with no last message the sender eId
        // passed in is null.
        val profile = getIncomingMessageProfileData(context, room, lastMessage?.senderEID, serviceName)
        val eId = getEidFromRoom(context, room, serviceName)
        // A contact is looked up only when an eId is found for the room; otherwise presence stays
        // null.
        val contact = eId?.let { ContactUtils.getContact(serviceName, it) }
        // Only INQUIRY and OMNI_INQUIRY rooms carry an inquiry; the room's active inquiry wins
        // over the profile's, and every inquiry-based field is null or default for other rooms.
        val inquiry = if (room.type == M800RoomType.INQUIRY || room.type == M800RoomType.OMNI_INQUIRY) {
            room.activeInquiry ?: profile.inquiry
        } else {
            null
        }
        // The message text comes from ChatTranslateHelper, always in the body-black colour, and
        // the raw message is kept alongside for later use.
        val roomLastMessage = lastMessage?.let { message ->
            LiveConnectRoomLastMessage(
                message = ChatTranslateHelper.getDisplayMessage(message, context),
                messageColor = CustomManager.getColorBodyBlack(),
                messageSeq = message.sequence,
                messageDate = message.date
            ).apply { rawLastMessage = message }
        }
        // Milliseconds of the last message's date, else of the room's update time, else of its
        // creation time.
        val time = (lastMessage?.date ?: room.updatedTime ?: room.createdTime).time
        // Missing values become fixed defaults: currentUserSeq 0, pinnedAt 0, pinned false,
        // preference ALL, perDestinationTimeoutSec -1 and direction INCOMING. inquiryId falls back
        // to room.activeInquiryId. lastConfStatus repeats the isInConferenceCall lookup but keeps
        // the status itself, and it is null when there is no conference message.
        return ConnectionData(
            roomId = room.id,
            avatarUrl = profile.avatarUrl,
            userName = profile.userName,
            presence = contact?.presence,
            agentStatus = null,
            message = roomLastMessage,
            time = time,
            currentUserSeq = room.getCachedCursor()?.currentUserSequence ?: 0L,
            unreadCount = room.unreadCount,
            language = inquiry?.language,
            location = inquiry?.visitorLocation,
            tagName = inquiry?.tag?.defaultSupportedLanguage?.displayName,
            eId = eId,
            isDirectHunting = inquiry?.isDirectStaffRouting() ?: false,
            room = room,
            inquiry = inquiry,
            noNameToUseInAvatar = profile.noNameToUseInAvatar,
            isOffnetCall = room.type == M800RoomType.OFFNET || room.type == M800RoomType.VISITOR_OFFNET,
            isTransferInquiry = inquiry?.isTransferInquiry ?: false,
            channelType = inquiry?.channelType,
            omniType = inquiry?.omniType,
            channelName = inquiry?.channel?.displayName,
            inquiryId = inquiry?.id ?: room.activeInquiryId,
            inquiryStatus = inquiry?.status,
            lastMessageType = lastMessage?.contentType,
            direction = lastMessage?.direction ?: M800Message.Direction.INCOMING,
            mentioned = room.mentioned,
            pinnedAt = room.pinnedAt ?: 0L,
            pinned = room.pinned ?: false,
            notificationPreference = room.notificationPreference ?: M800RoomNotificationPreference.ALL,
            firstName = profile.firstName,
            lastName = profile.lastName,
            inquiryTimeoutTime = inquiry?.timeoutTime?.time ?: 0L,
            inquiryDisplayCaseNumber = inquiry?.displayCaseNumber,
            perDestinationTimeoutSec = inquiry?.perDestinationTimeoutSec ?: -1,
            lastConfStatus = room.getLastConfMessage()?.let { message ->
                ConferenceStatus.fromValue(
                    message.systemInfo?.status ?: message.callInfo?.toConference?.get("status")?.toString()
                )
            },
            isHidden = room.isHidden,
            inquiryTransferChannelType = inquiry?.transferInquiryChannelType,
            users = listOf(UserData(profile.userName, profile.lastName, profile.avatarUrl, isGroupRoom(room.type), room.type))
        )
    }
}
