/*
 * Posts and cancels the app's chat, call, inquiry and status notifications through one shared
 * instance. Callers get the instance from getInstance and must call initialize before
 * showIncomingIMNotification or cancelDisplayedIMNotification, because both read the lateinit
 * helper. Each show method logs its inputs, builds a notification object with the stored context
 * and calls trigger(). cancelNotification instead builds an object carrying only identifying
 * fields and calls cancel(). Incoming chat messages are keyed as roomId_messageSeq, and the helper
 * decides whether a given key is shown. One ReentrantLock in the companion guards both instance
 * creation and initialize.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.notification

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.logger.M800SubTag
import com.m800.sdk.core.internal.room.BaseInquiry
import com.m800.sdk.core.internal.room.history.M800DetailChannel
import com.m800.sdk.core.visitor.LiveConnectOmniType
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Implements LiveConnectNotificationCenter. The context given to the constructor is reused for
 * every notification object built here, so it must stay valid for the life of the singleton.
 */
class LiveConnectUINotificationCenterImpl constructor(
    private val context: Context
) : LiveConnectNotificationCenter {
    /**
     * Set only by initialize. Reading it earlier throws UninitializedPropertyAccessException, so
     * the IM show and cancel paths depend on initialize having run.
     */
    private lateinit var notificationHelper: NotificationHelper

    /**
     * Creates the helper and its notification channel. It holds the same lock as getInstance, so
     * it cannot interleave with instance creation. A second call replaces the helper with a new
     * one.
     */
    fun initialize() {
        lock.withLock {
            logger.i(
                "${logTag()}-" +
                    "${M800SubTag.PUSH_NOTIFICATION}", "initialize "
            )
            // The helper is assigned before createNotificationChannel so the channel call runs on
            // the instance that later IM calls will use.
            notificationHelper = NotificationHelper(context = context)
            notificationHelper.createNotificationChannel()
        }
    }

    /**
     * Only roomId is logged; it is not passed to the notification. All the other arguments,
     * including the three action titles and isNeedAction, go unchanged to
     * CallIncomingUiNotification.
     */
    override fun showIncomingCallNotification(
        roomId: String?,
        title: String?,
        msg: String?,
        acceptIntent: PendingIntent?,
        cancelIntent: PendingIntent?,
        otherActionIntent: PendingIntent?,
        displayCallViewIntent: PendingIntent?,
        protectTitle: String?,
        protectMsg: String?,
        isNeedAction: Boolean,
        acceptActionTitle: String?,
        cancelActionTitle: String?,
        otherActionTitle: String?
    ) {
        logger.i(
            "${logTag()}-" +
                "${M800SubTag.PUSH_NOTIFICATION}", "showIncomingCallNotification, roomId = $roomId"
        )
        CallIncomingUiNotification(
            context,
            title,
            msg,
            acceptIntent,
            cancelIntent,
            otherActionIntent,
            displayCallViewIntent,
            protectTitle,
            protectMsg,
            isNeedAction,
            acceptActionTitle,
            cancelActionTitle,
            otherActionTitle
        ).trigger()
    }

    /**
     * Drops the message unless roomId is non-empty, messageSeq is non-null and msg is non-empty.
     * It then posts only when the helper accepts the room and sequence pair.
     */
    override fun showIncomingIMNotification(
        roomId: String?,
        messageSeq: Long?,
        title: String?,
        msg: String?,
        avatar: Bitmap?,
        pendingIntent: PendingIntent?,
        messageId: String?

    ) {
        // The message body is written to the log only when M800Logger reports that sensitive data
        // may be logged; the other branch logs the same fields without msg.
        when {
            M800Logger.isSensitiveDataLoggable() -> logger.i(
                "${logTag()}-${M800SubTag.PUSH_NOTIFICATION}",
                "showIncomingIMNotification roomId: " + roomId + ", messageSeq: " + messageSeq + ", title: " + title + ", msg: " + msg +
                    ", pendingIntent: " + pendingIntent + ", messageId: " + messageId
            )
            else -> logger.i(
                "${logTag()}-${M800SubTag.PUSH_NOTIFICATION}",
                "showIncomingIMNotification roomId: " + roomId + ", messageSeq: " + messageSeq + ", title: " + title + ", pendingIntent: " +
                    pendingIntent + ", messageId: " + messageId
            )
        }
        // An empty string counts as missing here, the same as null. Without both values no
        // notification ID can be formed, so the method returns silently.
        if (roomId.isNullOrEmpty() || messageSeq == null) {
            return
        }
        // A null or empty body also returns before the helper is touched, so such a message is
        // never recorded as displayed.
        if (msg.isNullOrEmpty()) {
            return
        }
        // When the helper returns false, nothing is posted and nothing is logged for this message;
        // only a true result leads to a notification.
        if (notificationHelper.addDisplayedNotificationId(roomId, messageSeq)) {

            // The ID joins room and sequence with an underscore, for example roomId "r1" with
            // messageSeq 42 gives "r1_42". cancelNotification must receive this same string to
            // remove the notification.
            val notificationID = roomId + "_" + messageSeq
            logger.i(
                "${logTag()}-${M800SubTag.PUSH_NOTIFICATION}",
                "showIncomingIMNotification notificationID: " + notificationID +
                    " display"
            )
            // groupId is the room ID, so every message from one room is posted under the same
            // group.
            ChatUiNotification(
                context = context,
                title = title,
                text = msg,
                avatar = avatar,
                intent = pendingIntent,
                groupId = roomId,
                notificationID = notificationID
            ).trigger()
        }
    }

    /**
     * Applies the same null and empty guards as showIncomingIMNotification but skips the helper
     * check. The edited text is therefore posted even when that sequence was already recorded.
     */
    override fun showEditedIncomingIMNotification(
        roomId: String?,
        messageSeq: Long?,
        title: String?,
        msg: String?,
        avatar: Bitmap?,
        pendingIntent: PendingIntent?,
        messageId: String?
    ) {
        when {
            // messageId.orEmpty() logs an empty string rather than "null" when no ID is given.
            M800Logger.isSensitiveDataLoggable() -> logger.i(
                "${logTag()}-${M800SubTag.PUSH_NOTIFICATION}",
                "showEditedIncomingIMNotification roomId: " + roomId + ", messageSeq: " + messageSeq + ", title: " + title +
                    ", msg: " + msg + ", pendingIntent: " + pendingIntent + ", messageId: " + messageId.orEmpty()
            )
            else -> logger.i(
                "${logTag()}-${M800SubTag.PUSH_NOTIFICATION}",
                "showEditedIncomingIMNotification roomId: " + roomId +
                    ", messageSeq: " + messageSeq + ", title: " + title + ", pendingIntent: " +
                    pendingIntent + ", messageId: " + messageId.orEmpty()
            )
        }
        if (roomId.isNullOrEmpty() || messageSeq == null) {
            return
        }
        if (msg.isNullOrEmpty()) {
            return
        }
        logger.i(
            "${logTag()}-${M800SubTag.PUSH_NOTIFICATION}",
            "showEditedIncomingIMNotification display"
        )
        // Uses the same roomId_messageSeq format as the original message, so an edit of sequence
        // 42 in room "r1" is also posted with ID "r1_42".
        val notificationID = roomId + "_" + messageSeq
        ChatUiNotification(
            context = context,
            title = title,
            text = msg,
            avatar = avatar,
            intent = pendingIntent,
            groupId = roomId,
            notificationID = notificationID
        ).trigger()
    }

    /**
     * The raw title and text are passed along with the protected variants; which pair is displayed
     * is left to IMPendingInquiryUINotification.
     */
    override fun showIMPendingInquiryNotification(
        roomId: String?,
        title: String?,
        text: String?,
        avatar: Bitmap?,
        pendingIntent: PendingIntent?,
        protectTitle: String?,
        protectMsg: String?
    ) {
        // This method and the ones below log with the bare logTag(), without the PUSH_NOTIFICATION
        // suffix used above.
        logger.i(
            logTag(),
            "showIMPendingInquiryNotification roomId = $roomId"
        )
        IMPendingInquiryUINotification(
            context = context,
            rawTitle = title,
            rawText = text,
            avatar = avatar,
            pendingIntent = pendingIntent,
            roomId = roomId,
            protectedTitle = protectTitle,
            protectedText = protectMsg
        ).trigger()
    }

    /**
     * Builds a call-transfer notification for the room with no protected text variants.
     */
    override fun showCallTransferInquiryNotification(
        roomId: String?,
        title: String?,
        text: String?,
        avatar: Bitmap?,
        pendingIntent: PendingIntent?
    ) {
        logger.i(
            logTag(),
            "showCallTransferInquiryNotification roomId = $roomId"
        )
        CallTransferUINotification(
            context = context,
            title = title,
            text = text,
            avatar = avatar,
            pendingIntent = pendingIntent,
            roomId = roomId
        ).trigger()
    }

    /**
     * Missed IM inquiry; the caller's pending intent is passed as the launch-room intent together
     * with the protected title and message.
     */
    override fun showIMMissingInquiryNotification(
        roomId: String?,
        title: String?,
        text: String?,
        pendingIntent: PendingIntent?,
        protectTitle: String?,
        protectMsg: String?
    ) {
        logger.i(
            logTag(),
            "showIMMissingInquiryNotification roomId = $roomId"
        )
        MissedInquiryIMUiNotification(
            context = context,
            title = title,
            text = text,
            launchRoomIntent = pendingIntent,
            roomId = roomId,
            protectTitle = protectTitle,
            protectMsg = protectMsg
        ).trigger()
    }

    /**
     * roomId appears only in the log. The notification gets the name as its text and the pending
     * intent to launch.
     */
    override fun showSingleMessageFailedUiNotification(
        roomId: String?,
        name: String?,
        pendingIntent: PendingIntent?
    ) {
        logger.i(
            logTag(),
            "showSingleMessageFailedUiNotification roomId: " + roomId + ", name: " + name + ", pendingIntent: " + pendingIntent
        )
        SingleMessageFailedUiNotification(
            context = context,
            text = name,
            launchRoomIntent = pendingIntent
        ).trigger()
    }

    /**
     * listSize arrives as a String and is passed through unchanged for display.
     */
    override fun showUndeliveredMessageUiNotification(
        listSize: String?,
        pendingIntent: PendingIntent?
    ) {
        logger.i(
            logTag(),
            "showUndeliveredMessageUiNotification listSize: " + listSize + ", pendingIntent: " + pendingIntent
        )
        UndeliveredMessageUiNotification(
            context = context,
            listSize = listSize,
            launchExpandedUIIntent = pendingIntent
        ).trigger()
    }

    /**
     * Same argument mapping as showIMMissingInquiryNotification, but it builds the call variant.
     */
    override fun showCallMissingInquiryNotification(
        roomId: String?,
        title: String?,
        text: String?,
        pendingIntent: PendingIntent?,
        protectTitle: String?,
        protectMsg: String?
    ) {
        logger.i(
            logTag(),
            "showCallMissingInquiryNotification roomId = $roomId"
        )
        MissedInquiryCallUiNotification(
            context = context,
            title = title,
            text = text,
            launchRoomIntent = pendingIntent,
            roomId = roomId,
            protectTitle = protectTitle,
            protectMsg = protectMsg
        ).trigger()
    }

    /**
     * isDirectStaffRouting is passed as isDirectRouting; how it changes the content is decided by
     * the notification class.
     */
    override fun showIMPickedUpInquiryNotification(
        roomId: String?,
        name: String?,
        isDirectStaffRouting: Boolean,
        pendingIntent: PendingIntent?
    ) {
        logger.i(
            logTag(),
            "showIMPickedUpInquiryNotification roomId = $roomId"
        )
        IMPickedUpInquiryUiNotification(
            context = context,
            name = name,
            pendingIntent = pendingIntent,
            isDirectRouting = isDirectStaffRouting,
            roomId = roomId
        ).trigger()
    }

    /**
     * Call counterpart of showIMPickedUpInquiryNotification, with identical argument mapping.
     */
    override fun showCallPickedUpInquiryNotification(
        roomId: String?,
        name: String?,
        isDirectStaffRouting: Boolean,
        pendingIntent: PendingIntent?
    ) {
        logger.i(
            logTag(),
            "showCallPickedUpInquiryNotification roomId = $roomId"
        )
        CallPickedUpInquiryUiNotification(
            context = context,
            name = name,
            pendingIntent = pendingIntent,
            isDirectRouting = isDirectStaffRouting,
            roomId = roomId
        ).trigger()
    }

    /**
     * Posts the closed-inquiry notice built from the room ID, display name and pending intent.
     */
    override fun showClosedInquiryNotification(roomId: String?, name: String?, pendingIntent: PendingIntent?) {
        logger.i(
            logTag(),
            "showClosedInquiryNotification roomId = $roomId"
        )
        ClosedInquiryUiNotification(
            context = context,
            name = name,
            pendingIntent = pendingIntent,
            roomId = roomId
        ).trigger()
    }

    /**
     * The title argument is passed as the notification's name parameter.
     */
    override fun showMissCallNotification(roomId: String?, title: String?, pendingIntent: PendingIntent?) {
        logger.i(
            logTag(),
            "showMissCallNotification roomId = $roomId"
        )
        MissedCallUiNotification(
            context = context,
            name = title,
            launchRoomIntent = pendingIntent,
            roomId = roomId
        ).trigger()
    }

    /**
     * Builds a fresh notification object carrying only the identifying fields and calls cancel()
     * on it. Only IM_INQUIRY, IM and CALL are handled; every other type is logged and ignored.
     */
    override fun cancelNotification(
        notificationType: LiveConnectUINotificationType,
        roomId: String?,
        notificationID: String?
    ) {
        logger.i(
            "${logTag()}-${M800SubTag.PUSH_NOTIFICATION}",
            "cancelNotification notificationType: " + notificationType + ", roomId: " + roomId + ", notificationID: " + notificationID
        )
        when (notificationType) {
            LiveConnectUINotificationType.IM_INQUIRY -> IMPendingInquiryUINotification(
                context = context,
                roomId = roomId
            ).cancel()
            // notificationID must match the roomId_messageSeq string used when the message was
            // shown, for example "r1_42".
            LiveConnectUINotificationType.IM -> ChatUiNotification(
                context = context,
                groupId = roomId,
                notificationID = notificationID
            ).cancel()
            // Built from the context alone, so no room or ID narrows which incoming-call
            // notification is removed.
            LiveConnectUINotificationType.CALL -> CallIncomingUiNotification(
                context = context
            ).cancel()
            else -> {
                // do nothing
            }
        }
    }

    /**
     * This is not part of the interface. It asks the helper for the IDs recorded for the room,
     * given currentUserSeq, and cancels each one through the IM branch of cancelNotification.
     */
    fun cancelDisplayedIMNotification(roomId: String, currentUserSeq: Int) {
        logger.i(
            "${logTag()}-${M800SubTag.PUSH_NOTIFICATION}",
            "cancelDisplayedIMNotification roomId: " + roomId + ", currentUserSeq: " + currentUserSeq
        )
        val displayedNotificationIdsRoom = notificationHelper.getDisplayedNotificationIdsByRoom(
            roomId, currentUserSeq
        )
        // A null result from the helper cancels nothing; an empty list does the same.
        displayedNotificationIdsRoom?.forEach { notificationID ->
            cancelNotification(
                notificationType = LiveConnectUINotificationType.IM,
                roomId = roomId,
                notificationID = notificationID
            )
        }
    }

    /**
     * Reuses ChatUiNotification but sets notificationID to the bare roomId instead of
     * roomId_messageSeq, so a space action has its own ID for the room, separate from per-message
     * chat IDs.
     */
    override fun showSpaceActionUINotification(
        roomId: String?,
        title: String?,
        msg: String?,
        avatar: Bitmap?,
        pendingIntent: PendingIntent?,
        protectTitle: String?,
        protectMsg: String?
    ) {
        logger.i(
            logTag(),
            "showSpaceActionUINotification, roomId = $roomId"
        )
        ChatUiNotification(
            context = context,
            title = title,
            text = msg,
            avatar = avatar,
            intent = pendingIntent,
            groupId = roomId,
            notificationID = roomId,
            protectedTitle = protectTitle,
            protectedText = protectMsg
        ).trigger()
    }

    /**
     * Conference actions pass the raw and protected title and text, as the pending-inquiry
     * notification does.
     */
    override fun showConferenceActionUINotification(
        roomId: String?,
        title: String?,
        msg: String?,
        pendingIntent: PendingIntent?,
        protectTitle: String?,
        protectMsg: String?
    ) {
        logger.i(
            logTag(),
            "showConferenceActionUINotification, roomId = $roomId"
        )
        ConferenceUINotification(
            context = context,
            rawTitle = title,
            rawText = msg,
            pendingIntent = pendingIntent,
            roomId = roomId,
            protectedTitle = protectTitle,
            protectedText = protectMsg
        ).trigger()
    }

    /**
     * Takes no arguments and writes no log entry; the notification is built from the context
     * alone.
     */
    override fun showAccessNotAllowNotification() {
        AccessNotAllowNotification(
            context = context
        ).trigger()
    }

    /**
     * Maps an inquiry to a notification category, returning null when the inquiry is null.
     * MAAIICONNECT inquiries are split further by detail channel; listed third-party omni types
     * map one to one, and anything else gives UNKNOWN.
     */
    override fun getInquiryNotificationType(inquiry: BaseInquiry?): LiveConnectUIInquiryNotificationType? {
        inquiry ?: return null
        return when (inquiry.omniType) {
            LiveConnectOmniType.MAAIICONNECT -> when (inquiry.detailChannel) {
                M800DetailChannel.VIRTUAL_NUMBER -> LiveConnectUIInquiryNotificationType.VirtualNumber
                // For direct staff, a visitor who arrived from a web link gets
                // StaffDirectoryWebLink; otherwise the result is StaffDirectory.
                M800DetailChannel.DIRECT_STAFF -> if (inquiry.visitorFromWebLink) LiveConnectUIInquiryNotificationType.StaffDirectoryWebLink else LiveConnectUIInquiryNotificationType.StaffDirectory
                M800DetailChannel.CHANNEL_TAG -> if (inquiry.visitorFromWebLink) LiveConnectUIInquiryNotificationType.TagDirectoryWebLink else LiveConnectUIInquiryNotificationType.TagDirectory
                // For WEB_LINK the choice depends on tag, not visitorFromWebLink: a non-null tag
                // gives TagDirectoryWebLink and a null tag gives StaffDirectoryWebLink.
                M800DetailChannel.WEB_LINK -> if (inquiry.tag != null) LiveConnectUIInquiryNotificationType.TagDirectoryWebLink else LiveConnectUIInquiryNotificationType.StaffDirectoryWebLink
                else -> LiveConnectUIInquiryNotificationType.UNKNOWN
            }
            // Each third-party omni type maps to its own ThirdPartyOmni category.
            LiveConnectOmniType.FACEBOOK -> LiveConnectUIInquiryNotificationType.ThirdPartyOmni.Facebook
            LiveConnectOmniType.WHATSAPP -> LiveConnectUIInquiryNotificationType.ThirdPartyOmni.WhatsApp
            LiveConnectOmniType.WECHAT -> LiveConnectUIInquiryNotificationType.ThirdPartyOmni.WeChat
            LiveConnectOmniType.LINE -> LiveConnectUIInquiryNotificationType.ThirdPartyOmni.Line
            LiveConnectOmniType.WOZTELL -> LiveConnectUIInquiryNotificationType.ThirdPartyOmni.Woztell
            LiveConnectOmniType.EMAIL -> LiveConnectUIInquiryNotificationType.ThirdPartyOmni.Email
            else -> LiveConnectUIInquiryNotificationType.UNKNOWN
        }
    }

    // Log tag built from this class's simple name, prefixed with "LC#"
    private fun logTag(): String {
        // The class is final, so for this object the first two branches are false and the result
        // is "LC#LiveConnectUINotificationCenterImpl". In the anonymous branch, a name like
        // "a.b.Foo$1" yields the text between the last dot and the first dollar sign, "Foo".
        val tag = if (javaClass.isAnonymousClass) {
            javaClass.name.let {
                it.substring(
                    it.lastIndexOf('.') + 1,
                    it.indexOf('$')
                )
            }
        } else if (javaClass.kotlin.isCompanion) {
            javaClass.enclosingClass?.simpleName
        } else "LiveConnectUINotificationCenterImpl"
        return "LC#$tag"
    }

    /**
     * Holds the process-wide instance and the lock shared with initialize.
     */
    companion object {
        /**
         * Stays null until the first getInstance call and is never cleared afterwards.
         */
        private var sInstance: LiveConnectUINotificationCenterImpl? = null
        private val lock = ReentrantLock()

        /**
         * Creates the instance on the first call under the lock and returns the same one
         * afterwards. The context passed on later calls is ignored, so the first caller's context
         * is kept.
         */
        fun getInstance(context: Context): LiveConnectUINotificationCenterImpl {
            lock.withLock {
                // The return inside let leaves getInstance directly, and withLock still releases
                // the lock on the way out.
                return sInstance?.let {
                    // Make sure it is not created twice in the same process.
                    return it
                } ?: run {
                    // Assigned while the lock is held, so two threads calling at once cannot both
                    // create an instance.
                    sInstance = LiveConnectUINotificationCenterImpl(context)
                    return sInstance!!
                }
            }
        }
    }
}
