/*
 * Builds and shows the notification for an inquiry being transferred to this agent. Invoking the
 * action suspends to look up the inquiry's room and, for call-type inquiries, the name of the
 * contact who started the transfer. It then picks a title and a message. The notification itself
 * is built on the manager's handler, as either a call notification that reopens MainActivity to
 * handle the call or an IM notification that opens the chat room with the visitor's profile. The
 * manager supplies context, strings, icons and pending intents throughout.
 */
package com.m800.liveconnect.mobile.agent.ui.notification

import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import com.m800.liveconnect.mobile.agent.INTENT_REQUEST_CALL_HANDLE
import com.m800.liveconnect.mobile.agent.INTENT_REQUEST_IVR_PARKING_CALL_HANDLE
import com.m800.liveconnect.mobile.agent.INTENT_REQUEST_KEY
import com.m800.liveconnect.mobile.agent.INTENT_REQUEST_TRANSFER_INQUIRY
import com.m800.liveconnect.mobile.agent.KEY_IM_ARGS_EXTRA
import com.m800.liveconnect.mobile.agent.KEY_INQUIRY_ID_EXTRA
import com.m800.liveconnect.mobile.agent.ui.MainActivity
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatProfileInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatRoomInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.notification.LiveConnectUINotificationCenterImpl
import com.m800.liveconnect.mobile.sdk.uikit.utils.getVisitorNameFromVisitorProfile
import com.m800.liveconnect.mobile.sdk.uikit.utils.getVisitorProfileFromInquiry
import com.m800.liveconnect.mobile.sdk.uikit.utils.isLatestChannelTypeCall
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.room.BaseInquiry
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CoroutineScope
import com.m800.sdk.core.visitor.LiveConnectChannelType

/**
 * Wraps one inquiry with the manager whose context, handler and helpers every step below uses.
 */
internal class ShowTransferringInquiryNotificationAction(
    private val inquiry: BaseInquiry,
    private val manager: MainNotificationManager
) {
    /**
     * Must be called from a coroutine, since it suspends until both lookups finish; the
     * notification appears later, when the handler runs the posted block.
     */
    suspend operator fun invoke() {
        val roomId = inquiry.roomId

        // Log tag is derived from the coroutine scope type
        logger.i("LC#${CoroutineScope::class.java.simpleName}", "showTransferringInquiryNotification, roomId=$roomId")

        // The room lookup runs even for call inquiries, whose branch never reads the room. A null
        // room is passed unchanged into ChatRoomInfo.
        val room = deferize<LiveConnectRoom?> {
            TransferringRoomLookup(manager, roomId)(this)
        }.await()
        val visitor = getVisitorProfileFromInquiry(inquiry)
        val visitorName = getVisitorNameFromVisitorProfile(visitor)

        // Title and text choose their branches by different tests: the title only checks whether
        // the channel is IM, while the text uses isLatestChannelTypeCall, so the two may come from
        // different branches.
        val title = if (inquiry.channelType != LiveConnectChannelType.IM) {
            manager.context.getString(R.string.lc_incoming_call_transfer_inquiry_notification_title)
        } else {
            manager.getTransferringInquiryNotificationTitle(inquiry)
        }

        val text = if (isLatestChannelTypeCall(
                inquiry.channelType,
                inquiry.status,
                inquiry.transferInquiryChannelType
            )
        ) {
            // With no transferTriggerEId the name becomes an empty string, so the message is still
            // formatted, just without a name.
            val transferTriggerName = inquiry.transferTriggerEId?.let { eId ->
                deferize<String> {
                    TransferringContactLookup(manager, eId)(this)
                }.await()
            } ?: ""

            String.format(
                manager.context.getString(R.string.lc_transfer_call_inquiry_notification_msg),
                transferTriggerName
            )
        } else {
            manager.genTransferringInquiryNotificationText(inquiry)
        }

        // Everything below runs later on the manager's handler. isLatestChannelTypeCall is checked
        // again there, against the inquiry's fields at that moment.
        manager.handler.post {
            if (isLatestChannelTypeCall(
                    inquiry.channelType,
                    inquiry.status,
                    inquiry.transferInquiryChannelType
                )
            ) {
                val resumeCallIntent = Intent(
                    manager.context,
                    MainActivity::class.java
                ).apply {
                    // Only the IVR-parked case adds the inquiry id; a plain call handle sends just
                    // the request key.
                    if (inquiry.hasIvrPark()) {
                        putExtra(INTENT_REQUEST_KEY, INTENT_REQUEST_IVR_PARKING_CALL_HANDLE)
                        putExtra(KEY_INQUIRY_ID_EXTRA, inquiry.id)
                    } else {
                        putExtra(INTENT_REQUEST_KEY, INTENT_REQUEST_CALL_HANDLE)
                    }
                    // NEW_TASK lets the activity start from a non-activity context, and CLEAR_TOP
                    // drops activities stacked above an existing MainActivity instead of adding
                    // another.
                    flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                }

                // The fixed request code INTENT_REQUEST_CALL_HANDLE with FLAG_UPDATE_CURRENT makes
                // each new call notification replace the extras of the previous pending intent.
                val resumeCallSnoozePendingIntent = PendingIntent.getActivity(
                    manager.context,
                    INTENT_REQUEST_CALL_HANDLE,
                    resumeCallIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )

                // getInstance can return null, and then the call notification is skipped without
                // error. A drawable that fails to load gives a null bitmap.
                LiveConnectUINotificationCenterImpl.getInstance(manager.context)
                    ?.showCallTransferInquiryNotification(
                        roomId,
                        title,
                        text,
                        AppCompatResources.getDrawable(
                            manager.context,
                            manager.genTransferInquiryNotificationIcon(inquiry)
                        )?.toBitmap(),
                        resumeCallSnoozePendingIntent
                    )
            } else {
                // The extras carry the request type, the inquiry id and chat room args. The args
                // are built from the room found earlier plus the visitor's eId, name and avatar,
                // and any of these may be null.
                val pendingIntentExtra = Bundle().apply {
                    putInt(INTENT_REQUEST_KEY, INTENT_REQUEST_TRANSFER_INQUIRY)
                    putString(KEY_INQUIRY_ID_EXTRA, inquiry.id)
                    putParcelable(
                        KEY_IM_ARGS_EXTRA,
                        LiveConnectChatRoomPageArgs(
                            ChatRoomInfo(roomId, room),
                            ChatProfileInfo(
                                inquiry.visitor?.eId,
                                visitorName,
                                visitor?.avatarUri?.toString()
                            )
                        )
                    )
                }
                // INTENT_REQUEST_TRANSFER_INQUIRY is passed both as the request code here and
                // inside the extras.
                val pendingIntent = manager.makePendingIntent(
                    INTENT_REQUEST_TRANSFER_INQUIRY,
                    pendingIntentExtra
                )

                // Unlike the call branch, the IM notification also gets a fixed incoming-transfer
                // title and a common message string alongside the computed title and text.
                LiveConnectUINotificationCenterImpl.getInstance(manager.context)
                    ?.showIMPendingInquiryNotification(
                        roomId,
                        title,
                        text,
                        AppCompatResources.getDrawable(
                            manager.context,
                            manager.genTransferInquiryNotificationIcon(inquiry)
                        )?.toBitmap(),
                        pendingIntent,
                        manager.context.getString(R.string.lc_incoming_transfer_inquiry_notification_title),
                        manager.context.getString(R.string.lc_transfer_inquiry_notification_common_msg)
                    )
            }
        }
    }
}
