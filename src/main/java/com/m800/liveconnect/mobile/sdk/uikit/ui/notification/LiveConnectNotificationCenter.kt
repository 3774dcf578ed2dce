/*
 * Declares what a notification center must offer for showing and cancelling LiveConnect
 * notifications: IM messages, failed or undelivered messages, calls, inquiry status changes, and
 * space and conference actions. Nearly every argument is nullable, so implementations decide how
 * to handle missing text, avatars or intents. Many methods take a protectTitle and protectMsg pair
 * next to the normal text, matching the getProtectTitle and getProtectText overrides of the
 * notification classes. cancelNotification removes notifications by a
 * LiveConnectUINotificationType plus an optional id.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.notification

import android.app.PendingIntent
import android.graphics.Bitmap

import com.m800.sdk.core.internal.room.BaseInquiry

interface LiveConnectNotificationCenter {

    /**
     * Takes the same arguments as showEditedIncomingIMNotification, so both carry the room,
     * message sequence and message id.
     */
    fun showIncomingIMNotification(
        roomId: String?,
        messageSeq: Long?,
        title: String?,
        msg: String?,
        avatar: Bitmap?,
        pendingIntent: PendingIntent?,
        messageId: String?
    )

    fun showEditedIncomingIMNotification(
        roomId: String?,
        messageSeq: Long?,
        title: String?,
        msg: String?,
        avatar: Bitmap?,
        pendingIntent: PendingIntent?,
        messageId: String?
    )

    fun showSingleMessageFailedUiNotification(
        roomId: String?,
        name: String?,
        pendingIntent: PendingIntent?
    )

    fun showUndeliveredMessageUiNotification(
        listSize: String?,
        pendingIntent: PendingIntent?
    )

    /**
     * The cancel, other-action and display intents and all three action titles default to null, so
     * callers can leave them out by using named arguments. acceptIntent, both protected strings
     * and isNeedAction must always be given.
     */
    fun showIncomingCallNotification(
        roomId: String?,
        title: String?,
        msg: String?,
        acceptIntent: PendingIntent?,
        cancelIntent: PendingIntent? = null,
        otherActionIntent: PendingIntent? = null,
        displayCallViewIntent: PendingIntent? = null,
        protectTitle: String?,
        protectMsg: String?,
        isNeedAction: Boolean,
        acceptActionTitle: String? = null,
        cancelActionTitle: String? = null,
        otherActionTitle: String? = null
    )

    fun showAccessNotAllowNotification()

    fun showClosedInquiryNotification(
        roomId: String?,
        name: String?,
        pendingIntent: PendingIntent?
    )

    fun showMissCallNotification(
        roomId: String?,
        title: String?,
        pendingIntent: PendingIntent?
    )

    fun showCallTransferInquiryNotification(
        roomId: String?,
        title: String?,
        text: String?,
        avatar: Bitmap?,
        pendingIntent: PendingIntent?
    )

    fun showCallPickedUpInquiryNotification(
        roomId: String?,
        name: String?,
        isDirectStaffRouting: Boolean,
        pendingIntent: PendingIntent?
    )

    /**
     * isDirectStaffRouting corresponds to the isDirectRouting flag, which picks the body wording
     * in IMPickedUpInquiryUiNotification.
     */
    fun showIMPickedUpInquiryNotification(
        roomId: String?,
        name: String?,
        isDirectStaffRouting: Boolean,
        pendingIntent: PendingIntent?
    )

    fun showCallMissingInquiryNotification(
        roomId: String?,
        title: String?,
        text: String?,
        pendingIntent: PendingIntent?,
        protectTitle: String?,
        protectMsg: String?
    )


    fun showIMMissingInquiryNotification(
        roomId: String?,
        title: String?,
        text: String?,
        pendingIntent: PendingIntent?,
        protectTitle: String?,
        protectMsg: String?
    )


    fun showIMPendingInquiryNotification(
        roomId: String?,
        title: String?,
        text: String?,
        avatar: Bitmap?,
        pendingIntent: PendingIntent?,
        protectTitle: String?,
        protectMsg: String?
    )

    fun showSpaceActionUINotification(
        roomId: String?,
        title: String?,
        msg: String?,
        avatar: Bitmap?,
        pendingIntent: PendingIntent?,
        protectTitle: String?,
        protectMsg: String?
    )

    /**
     * Unlike showSpaceActionUINotification, this takes no avatar, which fits with
     * ConferenceUINotification drawing its large icon from a resource.
     */
    fun showConferenceActionUINotification(
        roomId: String?,
        title: String?,
        msg: String?,
        pendingIntent: PendingIntent?,
        protectTitle: String?,
        protectMsg: String?
    )

    /**
     * roomId and notificationID both default to null, so a call can pass only the type.
     */
    fun cancelNotification(
        notificationType: LiveConnectUINotificationType,
        roomId: String? = null,
        notificationID: String? = null
    )

    /**
     * The result may be null, and the type also has its own UNKNOWN value, so callers must handle
     * both cases.
     */
    fun getInquiryNotificationType(inquiry: BaseInquiry?): LiveConnectUIInquiryNotificationType?

}
