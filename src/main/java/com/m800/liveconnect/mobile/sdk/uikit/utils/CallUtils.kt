/*
 * Top-level call helpers: they start onnet, offnet, engagement, representative-number and
 * conference calls, turn call-end statuses into call-log text and colours, and build the
 * LiveConnectCallInfo that the call screen shows. An offnet call typically passes a premium check,
 * fetches the caller-ID list on an IO coroutine, returns to the main thread to route the CLI,
 * finds or creates a room, asks LiveConnectCallController whether another call can be handled, and
 * then dials. Many failures are reported as local broadcasts named by the ACTION_* constants, sent
 * through the default core's context. Shared state comes from
 * LiveConnectCore.getDefaultInstance(), UpgradeManager flags and preferences keyed by room id.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.CallChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog.LiveConnectCallLogPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.sdk.core.internal.room.LiveConnectRoom
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.snackbar.Snackbar
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.data.country.CountryProvider
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.appearance.AppearanceManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer.TransferError
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog.CallLogStatus
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getDisplayNameForVisitor
import com.m800.liveconnect.mobile.sdk.uikit.ui.keypad.CallerIdAdapter
import com.m800.liveconnect.mobile.sdk.uikit.ui.keypad.LiveConnectCallerIdFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.keypad.LiveConnectCallerIdPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.keypad.SmsInboxSenderIdPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.rolepermission.showRolePermissionDeniedDialog
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.SalesForceManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.verification.view.LiveConnectPhoneNumberConfirmPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.verification.view.LiveConnectVerificationPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.call.internal.wrapper.CallForwardInfo
import com.m800.sdk.core.call.CinnoxCli
import com.m800.sdk.core.call.CinnoxCliType
import com.m800.sdk.core.internal.LiveConnectLanguage
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.LiveConnectCustomerContactProfileData
import com.m800.sdk.core.internal.contact.LiveConnectPhoneType
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.contact.makeCustomerContactData
import com.m800.sdk.core.internal.crm.MaaiiConnectCRMType
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.BaseInquiry
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.internal.room.M800RoomOptions
import com.m800.sdk.core.internal.room.M800RoomType
import com.m800.sdk.core.internal.room.history.M800CallHistory
import com.m800.sdk.core.internal.room.history.M800DetailChannel
import com.m800.sdk.core.internal.staff.LiveConnectStaffProfile
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.m800.sdk.core.util.LiveConnectActivityStateMonitor
import com.m800.sdk.core.util.deferize
import kotlin.jvm.internal.Ref
import com.m800.sdk.core.room.LiveConnectInquiryStatus
import com.m800.sdk.core.contact.M800ContactVerifiableData
import com.m800.sdk.core.visitor.LiveConnectVisitorProfile
import com.m800.sdk.call.M800CallManager

/**
 * Pushes the call-log page with fade/translate animations, forwarding every argument as given,
 * with null in the second page-argument slot. The public overload further down, which takes room
 * before userName, resolves currentUserName from the staff profile and then calls this one on the
 * main thread.
 */
internal fun showCallLog(
    callChatMessage: CallChatMessage,
    userName: String?,
    userEid: String?,
    currentUserName: String?,
    room: LiveConnectRoom?,
    inquiryId: String?,
    isMonitorMode: Boolean = false
) {
    LiveConnectUIManager.navigator.addPage(
        Page.CALL_LOG,
        LiveConnectCallLogPageArgs(
            callChatMessage,
            null,
            userName,
            userEid,
            currentUserName,
            room,
            inquiryId,
            isMonitorMode
        ),
        R.anim.lc_anim_fragment_fade_translate_enter,
        R.anim.lc_anim_fragment_fade_translate_exit
    )
}

private const val TAG = "CallUtils"

/**
 * Generic outgoing-call failure broadcast; sent when an offnet call has no usable number, an onnet
 * call has no eid, or an engagement relation fails with a code that has no dedicated dialog.
 */
const val ACTION_OUTGOING_CALL_FAILED = "action_outgoing_call_failed"

/**
 * Receivers match these actions by exact string, so changing a value breaks registered filters
 * even if the constant name stays the same.
 */
const val ACTION_OUTGOING_CALL_REPEATED_FAILED = "action_outgoing_call_repeated_failed"
const val ACTION_OUTGOING_CALL_FAILED_ENGINE_NOT_READY =
    "action_outgoing_call_failed_not_ready"
const val ACTION_OUTGOING_CALL_NOT_FOUND = "action_outgoing_call_not_found"
const val ACTION_OUTGOING_CALL_NOT_AVAILABLE = "action_outgoing_call_not_available"
const val ACTION_OUTGOING_CALL_NO_ROOM = "action_outgoing_call_no_room"

/**
 * Carries the failing API code in EXTRA_TRANSFER_ERROR as an Int; sent by
 * sendCallTransferErrorIntent for transfer errors other than insufficient balance.
 */
const val ACTION_TRANSFER_CALL_ERROR = "action_transfer_call_error"
/**
 * Compared with callInfo.callType in getPhoneNumberToCallBack; only call logs of this type yield a
 * number to dial back.
 */
const val CALL_TYPE_OFFNET = "offnet"
const val EXTRA_TRANSFER_ERROR = "extra_transfer_error"

/**
 * Terminate cause codes matched as exact Int values against a call's end cause; each name gives
 * the case its value stands for.
 */
const val CALL_TERMINATE_CAUSE_CODE_CONFERENCE_NOT_PARTICIPANT = 9011706
const val CALL_TERMINATE_CAUSE_CODE_CONFERENCE_NO_FOUND = 9011705
const val CALL_TERMINATE_CAUSE_CODE_CONFERENCE_FULL = 9011708
const val CALL_TERMINATE_CAUSE_CODE_CONFERENCE_BLOCKED = 9011710
const val CALL_TERMINATE_CAUSE_CODE_CONFERENCE_HOST_CLOSED = 9011712
const val CALL_TERMINATE_CAUSE_CODE_CONFERENCE_CONFERENCE_REPLACE = 9011714
const val CALL_TERMINATE_CAUSE_CODE_UNALLOCATED_NUMBER = 1
const val CALL_TERMINATE_CAUSE_CODE_NO_ANSWER = 19
const val CALL_TERMINATE_CAUSE_CODE_SUBSCRIBER_ABSENT = 20
const val CALL_TERMINATE_CAUSE_CODE_VIOLATE_BYON_POLICY = 9011109
const val CONTROL_GROUP_DISPLAY_DURATION = 10000L
const val CALL_TERMINATE_CAUSE_CODE_NO_BALANCE = 9017007
const val CALL_TERMINATE_CAUSE_CODE_NO_CREDIT = 9017008

/**
 * Status codes whose values follow SIP response codes, such as 486 for busy here and 404 for not
 * found.
 */
const val CALL_TERMINATE_STATUS_CODE_BUSY_HERE = 486
const val CALL_TERMINATE_STATUS_CODE_NOT_HANDLE = 487
const val CALL_TERMINATE_STATUS_CODE_CALL_FAIL = 500
const val CALL_TERMINATE_STATUS_CODE_ERROR_GONE = 410
const val CALL_TERMINATE_STATUS_CODE_ERROR_UNREACHABLE = 480
const val CALL_TERMINATE_STATUS_CODE_ERROR_NOT_FOUND = 404
const val CALL_TERMINATE_STATUS_CODE_ERROR_INVALID_NUMBER_FORMAT = 484

/**
 * Matched as an exact string, lowercase and with a space, against a termination reason.
 */
const val CALL_TERMINATE_REASON_LOCAL_HANGUP = "local hangup"

const val ACTION_SHARE_SCREEN = "action_share_screen"

/**
 * Values of M800CallHistory.byeReason; isMissedCall treats five of them as missed for incoming
 * calls, while NORMAL_CLEARING and the forward, reject and transfer reasons count as not missed.
 */
const val BYE_REASON_REQUEST_TERMINATED = "REQUEST_TERMINATED"
const val BYE_REASON_ORIGINATOR_CANCEL = "ORIGINATOR_CANCEL"
const val BYE_REASON_NORMAL_CLEARING = "NORMAL_CLEARING"
const val BYE_REASON_NORMAL_UNSPECIFIED = "NORMAL_UNSPECIFIED"
const val BYE_REASON_NO_ANSWER = "NO_ANSWER"
const val BYE_REASON_NO_USER_RESPONSE = "NO_USER_RESPONSE"
const val BYE_REASON_CALL_FORWARD = "CALL_FORWARD"
const val BYE_REASON_CALL_REJECTED = "CALL_REJECTED"
const val BYE_REASON_BLIND_TRANSFER = "BLIND_TRANSFER"
const val BYE_REASON_ATTENDED_TRANSFER = "ATTENDED_TRANSFER"

/**
 * Turns byeReason into a status (null when byeReason is null) and delegates to the overload below,
 * so a log with no reason ends up as the unknown text in body colour.
 */
fun M800Message.CallInfo.getLiveConnectCallHistoryMessage(
    context: Context,
    duration: String,
    isOutgoing: Boolean,
    messageSeq: Long? = null,
    messageDate: Date? = null
): LiveConnectRoomLastMessage {
    return getLiveConnectCallHistoryMessage(
        context, byeReason?.getStatus(), duration, isOutgoing, messageSeq, messageDate
    )
}


/**
 * Builds the room-list preview for a call message from the raw call status and whether the viewer
 * placed the call.
 */
fun getLiveConnectCallHistoryMessage(
    context: Context,
    callInfoStatus: M800Message.CallInfo.CallInfoStatus?,
    duration: String,
    isOutgoing: Boolean,
    messageSeq: Long?,
    messageDate: Date?
): LiveConnectRoomLastMessage {

    val callLogStatus = getCallLogStatus(callInfoStatus, isOutgoing)

    // Only UNREACHABLE, MISSED_CALL and CALL_FAILED use the alert colour; for example a BUSY call
    // shows as MISSED_CALL in alert colour to the callee but as BUSY in body colour to the caller.
    val colorInt = when (callLogStatus) {
        CallLogStatus.UNREACHABLE,
        CallLogStatus.MISSED_CALL,
        CallLogStatus.CALL_FAILED -> CustomManager.getColorAlert()
        else -> CustomManager.getColorBodyBlack()
    }

    val lastMessage =
        getLiveConnectCallHistoryText(context, callLogStatus, duration)

    // A null messageDate is replaced by the current time, so the preview is stamped with the
    // moment it was built.
    return LiveConnectRoomLastMessage(
        message = lastMessage,
        messageColor = colorInt,
        messageSeq = messageSeq,
        messageDate = messageDate ?: Date()
    )
}

/**
 * Only CALL_ENDED uses duration: "02:15" is filled into the ended-with-duration format, while a
 * null duration gives the plain call-ended text. A null or UNKNOWN status gives the unknown
 * string.
 */
fun getLiveConnectCallHistoryText(
    context: Context,
    callLogStatus: CallLogStatus?,
    duration: String? = null
) = when (callLogStatus) {
    CallLogStatus.CALL_ENDED ->
        if (duration != null) context.getString(R.string.lc_byeReason_text_callEnded).format(
            duration
        )
        else context.getString(R.string.lc_common_call_ended)
    CallLogStatus.MISSED_CALL -> context.getString(R.string.lc_byeReason_text_callMissed)
    CallLogStatus.UNREACHABLE -> context.getString(R.string.lc_common_text_unreachable)
    CallLogStatus.CALL_FAILED -> context.getString(R.string.lc_common_call_failed)
    CallLogStatus.DECLINED -> context.getString(R.string.lc_call_text_statusCallDeclined)
    CallLogStatus.BUSY -> context.getString(R.string.lc_common_text_busy)
    CallLogStatus.NOT_ANSWER -> context.getString(R.string.lc_call_text_statusNoAnswer)
    CallLogStatus.CANCELLED -> context.getString(R.string.lc_call_text_statusCallCanceled)
    CallLogStatus.ABANDONED -> context.getString(R.string.lc_call_text_statusAbandoned)
    else -> context.getString(R.string.uikit_unknown)
}


/**
 * @param isOutgoing is current user view is outgoing or incoming
 * */
fun getCallLogStatus(
    callInfoStatus: M800Message.CallInfo.CallInfoStatus?,
    isOutgoing: Boolean
): CallLogStatus {
    // Direction changes five cases. Seen by the caller, CALLER_HUNG_UP and ABANDONED read as ended
    // while BUSY, NOT_ANSWERED and CANCELLED keep their own status; seen by the callee, all of
    // them except ABANDONED become MISSED_CALL. ABANDONED_ON_HOLD is always ended and any unlisted
    // or null status is UNKNOWN.
    return when (callInfoStatus) {
        M800Message.CallInfo.CallInfoStatus.CALL_ENDED -> CallLogStatus.CALL_ENDED
        M800Message.CallInfo.CallInfoStatus.CALLER_HUNG_UP -> {
            if (isOutgoing) {
                CallLogStatus.CALL_ENDED
            } else {
                CallLogStatus.MISSED_CALL
            }
        }

        M800Message.CallInfo.CallInfoStatus.ABANDONED -> {
            if (isOutgoing) {
                CallLogStatus.CALL_ENDED
            } else {
                CallLogStatus.ABANDONED
            }
        }

        M800Message.CallInfo.CallInfoStatus.ABANDONED_ON_HOLD -> CallLogStatus.CALL_ENDED
        M800Message.CallInfo.CallInfoStatus.DECLINED -> CallLogStatus.DECLINED
        M800Message.CallInfo.CallInfoStatus.BUSY -> {
            if (isOutgoing) {
                CallLogStatus.BUSY
            } else {
                CallLogStatus.MISSED_CALL
            }
        }

        M800Message.CallInfo.CallInfoStatus.NOT_ANSWERED -> {
            if (isOutgoing) {
                CallLogStatus.NOT_ANSWER
            } else {
                CallLogStatus.MISSED_CALL
            }
        }

        M800Message.CallInfo.CallInfoStatus.CANCELLED -> {
            if (isOutgoing) {
                CallLogStatus.CANCELLED
            } else {
                CallLogStatus.MISSED_CALL
            }
        }

        M800Message.CallInfo.CallInfoStatus.UNREACHABLE -> CallLogStatus.UNREACHABLE
        M800Message.CallInfo.CallInfoStatus.CALL_FAILED -> CallLogStatus.CALL_FAILED
        else -> CallLogStatus.UNKNOWN
    }
}

/**
 * Only incoming calls can count as missed; a null or unlisted bye reason gives false, and outgoing
 * calls return false whatever the reason.
 */
fun isMissedCall(callHistory: M800CallHistory, isOutgoing: Boolean): Boolean {
    if (!isOutgoing) {
        when (callHistory.byeReason) {
            BYE_REASON_REQUEST_TERMINATED,
            BYE_REASON_ORIGINATOR_CANCEL,
            BYE_REASON_NORMAL_UNSPECIFIED,
            BYE_REASON_NO_ANSWER,
            BYE_REASON_NO_USER_RESPONSE -> return true
            else -> return false
        }
    }
    return false
}

/**
 * True only for an outgoing call that is offnet or forwarded to PSTN and belongs to the given
 * room; a null currentCallRoomId matches only a session whose roomId is also null.
 */
fun isCallNeedStopOutgoingTone(
    callSession: M800CallSession,
    currentCallRoomId: String?
) =
    ((callSession.callInfo.callType == CinnoxCallSession.CallType.OFFNET) ||
            callSession.callForwardInfo?.type == CallForwardInfo.Type.PSTN) &&
            callSession.callInfo.direction == CinnoxCallSession.Direction.OUTGOING &&
            callSession.callInfo.roomId == currentCallRoomId

/**
 * Each send*Intent helper broadcasts locally on the default core's context; if no core or context
 * exists nothing is sent and no error reaches the caller.
 */
fun sendOutgoingCallFailedIntent() {
    LiveConnectCore.getDefaultInstance()?.context?.let {
        LocalBroadcastManager.getInstance(it)
            .sendBroadcast(Intent(ACTION_OUTGOING_CALL_FAILED))
    }
}

fun sendOutgoingCallRepeatedIntent() {
    LiveConnectCore.getDefaultInstance()?.context?.let {
        LocalBroadcastManager.getInstance(it)
            .sendBroadcast(Intent(ACTION_OUTGOING_CALL_REPEATED_FAILED))
    }
}

fun sendEngineNotReadyCallFailedIntent() {
    LiveConnectCore.getDefaultInstance()?.context?.let {
        LocalBroadcastManager.getInstance(it)
            .sendBroadcast(Intent(ACTION_OUTGOING_CALL_FAILED_ENGINE_NOT_READY))
    }
}

fun sendOutgoingCallNotFoundIntent() {
    LiveConnectCore.getDefaultInstance()?.context?.let {
        LocalBroadcastManager.getInstance(it)
            .sendBroadcast(Intent(ACTION_OUTGOING_CALL_NOT_FOUND))
    }
}

fun sendOutgoingCallNotAvailableIntent() {
    LiveConnectCore.getDefaultInstance()?.context?.let {
        LocalBroadcastManager.getInstance(it)
            .sendBroadcast(Intent(ACTION_OUTGOING_CALL_NOT_AVAILABLE))
    }
}

fun sendOutgoingCallNoRoomIntent() {
    LiveConnectCore.getDefaultInstance()?.context?.let {
        LocalBroadcastManager.getInstance(it)
            .sendBroadcast(Intent(ACTION_OUTGOING_CALL_NO_ROOM))
    }
}

fun sendCallTransferErrorIntent(errorCode: Int) {
    LiveConnectCore.getDefaultInstance()?.context?.let {
        val intent = Intent(ACTION_TRANSFER_CALL_ERROR)
        // The code goes in as an Int extra, so receivers read it with getIntExtra on
        // EXTRA_TRANSFER_ERROR.
        intent.putExtra(EXTRA_TRANSFER_ERROR, errorCode)

        LocalBroadcastManager.getInstance(it).sendBroadcast(intent)
    }
}

/**
 * Null when no default core exists, so callers must handle a missing manager.
 */
fun getCallManager() = LiveConnectCore.getDefaultInstance()?.callManager

/**
 * The default core instance's call manager, read on each access.
 */
val callManager: M800CallManager?
    @JvmName("callManager") get() = getCallManager()

/**
 * A null name uses the default core. A named service with no core, or whose core has no call
 * manager, also falls back to the default core's manager, so the result can belong to another
 * service.
 */
fun getCallManagerByService(
    serviceName: String?
): M800CallManager? {
    if (serviceName == null) {
        return LiveConnectCore.getDefaultInstance()?.callManager
    }

    return LiveConnectCore.getInstance(serviceName)?.callManager
        ?: LiveConnectCore.getDefaultInstance()?.callManager
}

/**
 * Logs and hands over to checkCli with isEngagement false, so the premium gate and the caller-ID
 * fetch happen there before any room exists.
 */
fun makeVisitorOffnetCall(
    context: Context?,
    visitorEid: String?,
    toNumber: String,
    callerId: String? = null,
    mcSource: M800AnalyticsParam.McSource?
) {
    getLogger().i(
        TAG,
        "makeVisitorOffnetCall, visitorEid=$visitorEid, toNumber=$toNumber, callerId=$callerId"
    )

    checkCli(context, visitorEid, toNumber, callerId, mcSource, false)
}

/**
 * Launched on an IO coroutine and returns at once; the two callback classes carry every argument
 * on to the next step.
 */
fun queryOrCreateRoom(
    context: Context?,
    visitorEid: String?,
    toNumber: String,
    callerId: String?,
    mcSource: M800AnalyticsParam.McSource?,
) {
    CoroutineScope(Dispatchers.IO).launch {
        val manager = LiveConnectCore.getDefaultInstance()?.roomManager

        // A missing room manager is only logged, so the user sees no failure and no call starts.
        if (manager == null) {
            getLogger().e(
                TAG,
                "makeVisitorOffnetCall, can't get room manager"
            )
        } else {
            // Without a visitor eid a plain offnet room for the number is used; with one, a
            // visitor-offnet room keyed by both the visitor and the number.
            if (visitorEid == null) {
                manager.queryOrCreateRoom(
                    M800RoomOptions.initOffnet(toNumber),
                    QueryOrCreateRoomCallback1(context, visitorEid, toNumber, callerId, mcSource)
                )
            } else {
                manager.queryOrCreateRoom(
                    M800RoomOptions.initVisitorOffnet(visitorEid, toNumber),
                    QueryOrCreateRoomCallback2(context, visitorEid, toNumber, callerId, mcSource)
                )
            }
        }
    }
}

/**
 * Second step after the room lookup: an error is logged and ends the flow without user feedback;
 * otherwise the controller must allow another call before makeOffnetCall runs.
 */
fun makeVisitorOffnetCallCallback(
    context: Context?,
    visitorEid: String?,
    toNumber: String, callerId: String?,
    mcSource: M800AnalyticsParam.McSource?,
    result: LiveConnectRoom?,
    throwable: Throwable?
) {
    if (throwable != null) {
        getLogger().errorException(
            TAG,
            "makeVisitorOffnetCall, queryOrCreateRoomForVisitor error",
            throwable
        )
        return
    }
    LiveConnectCallController.getInstance().canHandleMoreCall(
        result?.id, false, false, false, false,
        callback = object : LiveConnectCallController.CanHandleCallListener {
            override fun onCheckResult(canHandleCall: Boolean) {
                // A refusal ends the flow here; no broadcast is sent from this callback.
                if (!canHandleCall) return

                getLogger().i(
                    TAG,
                    "makeVisitorOffnetCall, get roomId=${result?.id}"
                )

                // result?.id is null when the lookup returned neither a room nor an error; it is
                // passed on unchanged.
                makeOffnetCall(toNumber, result?.id, visitorEid, callerId, mcSource)
            }
        }
    )
}

/**
 * Presents the caller-ID picker in SIMPLE mode and hands only the chosen number to the listener;
 * isPopupCurrentPage is not used.
 */
fun showSelectCallerIdPage(onAutoCliFinishListener: OnAutoCliFinishListener) {
    val args = LiveConnectCallerIdPageArgs(
        mode = LiveConnectCallerIdFragment.Mode.SIMPLE,
        listener = object : CallerIdAdapter.CallerIdListener {
            override fun onCallerIdSelected(callerId: CinnoxCli, isPopupCurrentPage: Boolean) {
                onAutoCliFinishListener.onAutoCheckFinish(callerId.number)
            }
        }
    )
    LiveConnectUIManager.getNavigator().presentPage(Page.CALLER_ID, args)
}

/**
 * Same picker, but choosing a caller ID goes straight into queryOrCreateRoom, so the pick itself
 * starts the room lookup and the call.
 */
fun showSelectCallerIdPage(
    context: Context?,
    visitorEid: String?,
    toNumber: String,
    mcSource: M800AnalyticsParam.McSource?
) {
    val args = LiveConnectCallerIdPageArgs(
        mode = LiveConnectCallerIdFragment.Mode.SIMPLE,
        listener = object : CallerIdAdapter.CallerIdListener {
            override fun onCallerIdSelected(callerId: CinnoxCli, isPopupCurrentPage: Boolean) {
                queryOrCreateRoom(context, visitorEid, toNumber, callerId.number, mcSource)
            }
        }
    )
    LiveConnectUIManager.getNavigator().presentPage(Page.CALLER_ID, args)
}

/**
 * The number's prefix is normalised first; if that yields null nothing is dialled and the generic
 * failure broadcast goes out instead.
 */
fun makeOffnetCall(
    phoneNumber: String?,
    roomId: String? = null,
    eid: String? = null,
    callerId: String? = null,
    mcSource: M800AnalyticsParam.McSource?
) {
    val finalToNumber = PhoneUtils.checkPhoneNumberPrefix(phoneNumber)

    getLogger().i(TAG, "makeOffnetCall toNumber = $finalToNumber")

    if (finalToNumber != null) {
        LiveConnectCallController.getInstance().makeOffnetCall(
            finalToNumber, roomId, eid, callerId, mcSource = mcSource
        )
    } else {
        getLogger().w(TAG, "Offnet call without phoneNumber!!")

        sendOutgoingCallFailedIntent()
    }
}

/**
 * A null or empty eId sends the generic failure broadcast instead of calling; includeVideo
 * defaults to an audio-only call.
 */
fun makeOnnetCall(
    eId: String?,
    roomId: String,
    includeVideo: Boolean = false,
    isInquiry: Boolean,
    mcSource: M800AnalyticsParam.McSource?
) {
    getLogger().i(TAG, "makeOnnetCall eid = $eId")

    if (!eId.isNullOrEmpty()) {
        LiveConnectCallController.getInstance().makeOnnetCall(
            eId, roomId, includeVideo, isInquiry, mcSource = mcSource
        )
    } else {
        getLogger().w(TAG, "Onnet call without eId!!")

        sendOutgoingCallFailedIntent()
    }
}

/**
 * Non-premium users get the KEYPAD_CLI upgrade dialog and stop. Otherwise the caller ID is
 * prefix-normalised and the engagement or call CLI list is fetched on IO, then the list-taking
 * overload decides on the main thread, receiving both the raw and the normalised caller ID.
 */
fun handleOffnetCallWithCheckCli(
    context: Context?,
    callerId: String?,
    isEngagement: Boolean = false,
    onAutoCliFinishListener: OnAutoCliFinishListener
) {
    if (!UpgradeManager.isPremium.get()) {
        UpgradeManager.showUpgradeDialog(Upgrade.KEYPAD_CLI)
        return
    }

    CoroutineScope(Dispatchers.IO).launch {
        val finalCallerId = PhoneUtils.checkPhoneNumberPrefix(callerId)
        val cliList = getCallerIdList(isEngagement = isEngagement)

        withContext(Dispatchers.Main) {
            handleOffnetCallWithCheckCli(
                cliList, onAutoCliFinishListener, callerId, context, finalCallerId
            )
        }
    }
}

/**
 * Same gate and fetch as handleOffnetCallWithCheckCli, but it ends in checkCliRoute with the
 * visitor eid and target number, so the route is picked on the main thread once the list is
 * loaded.
 */
fun checkCli(
    context: Context?,
    visitorEid: String?,
    toNumber: String,
    callerId: String? = null,
    mcSource: M800AnalyticsParam.McSource?,
    isEngagement: Boolean = false
) {
    if (!UpgradeManager.isPremium.get()) {
        UpgradeManager.showUpgradeDialog(Upgrade.KEYPAD_CLI)
        return
    }

    CoroutineScope(Dispatchers.IO).launch {
        val finalCallerId = PhoneUtils.checkPhoneNumberPrefix(callerId)
        val cliList = getCallerIdList(isEngagement = isEngagement)

        withContext(Dispatchers.Main) {
            checkCliRoute(cliList, context, visitorEid, toNumber, mcSource, callerId, finalCallerId)
        }
    }
}

/**
 * Suspends until the list handler completes the deferred with the fetched numbers; engagement mode
 * asks for ENGAGEMENT CLIs and otherwise CALL CLIs.
 */
private suspend fun getCallerIdList(isEngagement: Boolean): List<String> {
    return deferize<List<String>> { deferred ->
        if (isEngagement) {
            LiveConnectCore.getDefaultInstance()?.staffManager?.fetchCliList(
                CinnoxCliType.ENGAGEMENT,
                EngagementNumberCliListHandler(deferred)
            )
        } else {
            LiveConnectCore.getDefaultInstance()?.staffManager?.fetchCliList(
                CinnoxCliType.CALL,
                CallerIdCliListHandler(deferred)
            )
        }
    }.await()
}

/**
 * One-button notice that a null context skips; showNoCallerIdDialog below differs only in its
 * message.
 */
fun showSetCallerIdDialog(context: Context?) {
    context?.let {
        LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogSingleButtonTheme)
            .setTitle(R.string.lc_cli_dialog_setCallerIdTitle)
            .setMessage(R.string.lc_cli_dialog_setCallerIdMessage)
            .setPositiveButton(R.string.lc_common_text_OK, null)
            .show()
    }
}

fun showNoCallerIdDialog(context: Context?) {
    context?.let {
        LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogSingleButtonTheme)
            .setTitle(R.string.lc_cli_dialog_setCallerIdTitle)
            .setMessage(R.string.lc_cli_dialog_hint_no_callerId)
            .setPositiveButton(R.string.lc_common_text_OK, null)
            .show()
    }
}

/**
 * Three gates run in order: client CLI enabled (else the upgrade dialog), CLI allowed (else the
 * no-caller-ID dialog), then the personal-number role check (else the role-denied dialog). A null
 * flag value counts as off, and a null context stops after the flag checks.
 */
fun navigateToPersonalNumberSetting(context: Context?) {
    if (UpgradeManager.isClientCliEnabled.value != true) {
        UpgradeManager.showUpgradeDialog(Upgrade.CLIENT_CLI)
        return
    }

    if (UpgradeManager.isCliAllowed.value != true) {
        showNoCallerIdDialog(context)
        return
    }

    context?.applicationContext?.let { applicationContext ->
        when (FeaturePermissionHelper.getInstance(applicationContext)
            .checkPersonalNumberPermission()
        ) {
            is FeaturePermissionHelper.Pass -> {
                LiveConnectUIManager.getNavigator().presentPage(
                    Page.VERIFICATION_NUMBER,
                    LiveConnectVerificationPageArgs(false)
                )
            }
            else -> {
                showRolePermissionDeniedDialog()
            }
        }
    }
}

/**
 * Joins location and language label with ", ": location "Taipei" plus a language with a display
 * name gives "Taipei, " followed by that name. A null location becomes the "other" customer-type
 * string, an unknown or null language leaves only the location, and no default core context
 * returns null.
 */
fun makeCountryCityAndLanguageStr(
    location: String?,
    language: LiveConnectLanguage?
): String? {
    getLogger().i(
        TAG,
        "makeCountryAndLanguageStr, location = $location, lang = $language"
    )

    return LiveConnectCore.getDefaultInstance()?.context?.let { context ->
        val countryName = location ?: context.getString(R.string.lc_customerType_other)
        val langName = if (language != null) DisplayLanguages.fromLocaleKey(language)?.let {
            context.getString(it.displayName)
        } else null

        if (!langName.isNullOrEmpty()) {
            "$countryName, $langName"
        } else {
            countryName
        }
    }
}

/**
 * Note that room comes before userName here, the reverse of the internal overload. It reads the
 * signed-in staff profile on IO to build "first last" as the current user name (null for a
 * non-staff profile), then opens the page on the main thread.
 */
fun showCallLog(
    callChatMessage: CallChatMessage,
    room: LiveConnectRoom?,
    userName: String?,
    userEid: String?,
    inquiryId: String?,
    isMonitorMode: Boolean = false
) {
    CoroutineScope(Dispatchers.IO).launch {
        val agentNameForInquiryRoom =
            (LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser
                ?.getProfile(false) as? LiveConnectStaffProfile)?.let {
                "${it.firstName} ${it.lastName}"
            }

        withContext(Dispatchers.Main) {
            showCallLog(
                callChatMessage,
                userName,
                userEid,
                agentNameForInquiryRoom,
                room,
                inquiryId,
                isMonitorMode
            )
        }
    }
}

/**
 * A leading "#" marks a representative number: "#123" looks for a staff member whose
 * representative number is "123" and calls them onnet. Any other number gets an offnet room and
 * then an offnet call to its E.164 form.
 */
fun callNumber(
    context: Context,
    number: String,
    callerId: String?,
    isRedirect: Boolean,
    id: String? = null,
    mcSource: M800AnalyticsParam.McSource,
    customName: String? = null,
    customAvatar: String? = null
) {
    getLogger().i(TAG, "callNumber, number=$number, callerId=$callerId")

    if (number.startsWith("#")) {
        val representiveNumber = number.substring(1)
        makeCallWithRepresentiveNumber(context, representiveNumber, isRedirect, mcSource)
    } else {
        LiveConnectCore.getDefaultInstance()?.roomManager?.queryOrCreateRoom(
            M800RoomOptions.initOffnet(number)
        ) { room, e ->
            if (e != null) {
                // On error the call is dropped after logging; this path sends no broadcast.
                getLogger().errorException(TAG, "callNumber, queryOrCreateRoom error", e)
                return@queryOrCreateRoom
            }
            val roomId = room?.id
            // the first participant that is not the current user
            val otherEid = room?.participants?.firstOrNull {
                it.userEId != getMyEid()
            }?.userEId
            val formattedNumber = PhoneUtils.formatNumberE164(number)
            // Keys are the fixed prefix followed by the room id, so room "r1" gives a name key
            // ending in "prefixr1", and a null room id appends the text "null". Nothing is stored
            // when the custom value is null.
            customName?.let {
                PreferenceUtils.setString(
                    context,
                    "preference_key_call_page_callee_custom_name_prefix$roomId",
                    it
                )
            }
            customAvatar?.let {
                PreferenceUtils.setString(
                    context,
                    "preference_key_call_page_callee_custom_AVATAR_prefix$roomId",
                    it
                )
            }
            // An explicit id wins over the other participant's eid as the callee.
            LiveConnectCallController.getInstance().makeOffnetCall(
                formattedNumber, roomId, id ?: otherEid, callerId, isRedirect, mcSource
            )
        }
    }
}

/**
 * Runs on IO and stops silently at each missing step: empty service name, no matching staff, staff
 * without eid, or no staff room. Only when all exist is an onnet call placed that carries the
 * representative number.
 */
private fun makeCallWithRepresentiveNumber(
    context: Context,
    number: String,
    isRedirect: Boolean,
    mcSource: M800AnalyticsParam.McSource
) {
    CoroutineScope(Dispatchers.IO).launch {
        val serviceName = getCurrentServiceName(context)
        if (serviceName.isEmpty()) {
            return@launch
        }
        val staff = getContactFromRepresentiveNumber(context, number)
        val staffId = staff?.eId ?: return@launch
        val room = queryOrCreateStaffRoom(serviceName, staffId) ?: return@launch
        LiveConnectCallController.getInstance().makeOnnetCallWithRepresentiveNumber(
            staffId, number, room.id, isRedirect, mcSource
        )
    }
}

/**
 * Loads the current service's staff contacts and returns the first whose representative number
 * equals the given digits exactly; null when the list is null or nothing matches. Any error from
 * the contact fetch is ignored.
 */
suspend fun getContactFromRepresentiveNumber(
    context: Context?,
    number: String
): M800Contact? {
    val serviceName = getCurrentServiceName(context)
    val staffList = deferize<List<M800Contact>?> { deferred ->
        ContactUtils.getStaffContacts(serviceName, true) { contacts, _ ->
            deferred.complete(contacts)
        }
    }.await()
    return staffList?.firstOrNull {
        it.representiveNumber?.number == number
    }
}

/**
 * Creates a sticky engagement relation for the E.164 form of the number and the access number id,
 * then places an engagement call in the relation's room with its visitor eid and prepared call
 * response.
 */
fun callEngagementNumber(
    number: String, accessNumber: String, accessNumberId: String,
    mcSource: M800AnalyticsParam.McSource, customName: String? = null, customAvatar: String? = null,
    context: Context? = null
) {
    val formattedPhoneNumber = PhoneUtils.formatNumberE164(number)
    getLogger().i(
        TAG,
        "callEngagementNumber, formattedPhoneNumber=$formattedPhoneNumber, accessNumberId=$accessNumberId"
    )
    LiveConnectCore.getDefaultInstance()?.staffManager?.initStickyEngagementRelation(
        formattedPhoneNumber, accessNumberId
    ) { relation, e ->
        if (e != null) {
            // The log names code 3110159 an ongoing inquiry; the call then falls back to offnet
            // with the unformatted number, the access number as caller ID, and the relation's room
            // and visitor when a relation is present.
            if ((e as? M800ApiErrorException)?.code == 3110159) {
                getLogger().i(TAG, "callEngagementNumber, has ongoing inquiry, go offnet call")
                LiveConnectCallController.getInstance().makeOffnetCall(
                    number, relation?.roomId, relation?.visitorEid, accessNumber, mcSource = mcSource
                )
            } else {
                getLogger().errorException(
                    TAG,
                    "callEngagementNumber, initStickyEngagementRelation error",
                    e
                )
                // Other errors pass their API code, or null for non-API errors, to the dialog
                // chooser below.
                showEngagementRelationFailedDialog((e as? M800ApiErrorException)?.code)
            }
            return@initStickyEngagementRelation
        }
        if (relation != null) {
            // Custom name and avatar are stored only when a context is given, under the same
            // per-room keys as callNumber.
            if (context != null) {
                customName?.let {
                    PreferenceUtils.setString(
                        context,
                        "preference_key_call_page_callee_custom_name_prefix" + relation.roomId,
                        it
                    )
                }
                customAvatar?.let {
                    PreferenceUtils.setString(
                        context,
                        "preference_key_call_page_callee_custom_AVATAR_prefix" + relation.roomId,
                        it
                    )
                }
            }
            LiveConnectCallController.getInstance().makeEngagementCall(
                formattedPhoneNumber,
                relation.roomId,
                accessNumber,
                accessNumberId,
                relation.visitorEid,
                relation.prepareCallResponse,
                mcSource
            )
        } else {
            // No relation and no error is handled like an unknown failure, so the generic
            // broadcast is sent.
            getLogger().e(TAG, "callEngagementNumber, no relation")
            showEngagementRelationFailedDialog()
        }
    }
}

/**
 * Codes 3110154 and 3110119 pick the boundByOther and numberDisabled warning texts in a
 * failed-to-call dialog, skipped when no activity is tracked. 8200999 opens the
 * insufficient-balance dialog, and any other or null code sends the generic failure broadcast.
 */
private fun showEngagementRelationFailedDialog(errorCode: Int? = null) {
    if (errorCode == 3110154 || errorCode == 3110119) {
        LiveConnectActivityStateMonitor.currentActivity?.let { activity ->
            val msgResId = if (errorCode == 3110154) {
                R.string.lc_engagement_warning_boundByOther
            } else {
                R.string.lc_engagement_warning_numberDisabled
            }
            // The dialog is posted to the activity's UI thread so it can be shown from whatever
            // thread the relation callback runs on.
            activity.runOnUiThread {
                LiveConnectAlertDialogBuilder(
                    activity, R.style.LiveConnectAlertDialogSingleButtonTheme
                ).setTitle(R.string.lc_call_warning_failedToCall)
                    .setMessage(msgResId)
                    .setNegativeButton(R.string.lc_common_text_OK, null)
                    .show()
            }
        }
    } else if (errorCode == 8200999) {
        showInsufficientBalanceNormalDialog()
    } else {
        sendOutgoingCallFailedIntent()
    }
}

/**
 * Redials from a call-log entry according to the room type; a null room does nothing and unlisted
 * room types are only logged.
 */
fun makeCallFromCallLog(
    context: Context,
    room: LiveConnectRoom?,
    eId: String?,
    userName: String?,
    callMessage: M800Message?,
    includeVideo: Boolean,
    mcSource: M800AnalyticsParam.McSource?
) {
    if (room == null) {
        return
    }

    CoroutineScope(Dispatchers.IO).launch {

        when (room.type) {
            // Offnet rooms reuse the caller ID shown on the log entry as the starting CLI.
            M800RoomType.OFFNET -> {
                handleOffnetCallWithCheckCli(
                    context,
                    getCallerIdToShow(callMessage),
                    false,
                    MakeCallFromCallLogListener1(
                        userName, room, eId, mcSource
                    )
                )
            }

            // Visitor-offnet rooms dial the log's toPstn number, which is null when the message or
            // its call info is missing.
            M800RoomType.VISITOR_OFFNET -> {
                handleOffnetCallWithCheckCli(
                    context,
                    getCallerIdToShow(callMessage),
                    false,
                    MakeCallFromCallLogListener2(
                        callMessage?.callInfo?.toPstn, room, eId, mcSource
                    )
                )
            }

            // Direct and inquiry rooms redial offnet when the log yields a number to call back,
            // otherwise they fall back to an onnet call with isInquiry true.
            M800RoomType.DIRECT, M800RoomType.INQUIRY, M800RoomType.OMNI_INQUIRY -> {
                val phoneNumber = getPhoneNumberToCallBack(eId, room.type, callMessage)
                val callerId = getCallerIdToShow(callMessage)
                getLogger().i(
                    "LC#CoroutineScope",
                    " phonumber from callinfo = $phoneNumber, caller id = $callerId"
                )
                if (!phoneNumber.isNullOrEmpty()) {
                    // The active inquiry's engagement routing selects the engagement CLI list;
                    // with no active inquiry the call list is used.
                    handleOffnetCallWithCheckCli(
                        context, callerId, room.activeInquiry?.isEngagementRouting ?: false,
                        onAutoCliFinishListener = MakeCallFromCallLogListener3(
                            phoneNumber, room, eId, mcSource
                        )
                    )
                } else {
                    makeOnnetCall(eId, room.id, includeVideo, true, mcSource)
                }
            }

            else -> getLogger().w(
                "LC#CoroutineScope",
                "makeCallFromCallLog, not handled room type=${room.type}"
            )
        }
    }
}

/**
 * Returns callInfo.virtualNumber for incoming messages and fromPstn for any other direction; null
 * without a message or call info.
 */
fun getCallerIdToShow(callMessage: M800Message?) = callMessage?.run {
    callInfo?.let { callInfo ->
        if (direction == M800Message.Direction.INCOMING) {
            callInfo.virtualNumber
        } else {
            callInfo.fromPstn
        }
    }
}

/**
 * Only offnet call logs give a number. In inquiry rooms an incoming log returns the PSTN number of
 * whichever side userEid is, while outgoing logs and other room types return toPstn. Example:
 * inquiry room, incoming log, userEid equal to toEid gives toPstn.
 */
fun getPhoneNumberToCallBack(
    userEid: String?,
    roomType: M800RoomType,
    callMessage: M800Message?
): String? {
    val callInfo = callMessage?.callInfo ?: return null
    if (callInfo.callType != CALL_TYPE_OFFNET) return null

    return when (roomType) {
        M800RoomType.INQUIRY,
        M800RoomType.OMNI_INQUIRY -> {
            if (callMessage.direction == M800Message.Direction.INCOMING) {
                getInquiryRoomCallLogPhoneNumber(userEid, callInfo)
            } else {
                callInfo.toPstn
            }
        }
        else -> {
            callInfo.toPstn
        }
    }
}

private fun getInquiryRoomCallLogPhoneNumber(
    userEid: String?,
    callInfo: M800Message.CallInfo
): String? {
    // Checked in order, so if fromEid and toEid are equal fromPstn wins; an eid matching neither
    // returns null.
    return when (userEid) {
        callInfo.fromEid -> callInfo.fromPstn
        callInfo.toEid -> callInfo.toPstn
        else -> null
    }
}

/**
 * @param roomId Make sure room is already created
 */
suspend fun prepareCallInfoForOnnetCall(
    roomId: String,
    session: M800CallSession,
    isIncoming: Boolean,
    isVisitor: Boolean,
    inquiryCacheMap: Map<String, BaseInquiry>?,
    serviceName: String? = null
): LiveConnectCallInfo? {
    // An explicit serviceName wins over the service derived from the default core's context.
    val currentServiceName =
        serviceName ?: getCurrentServiceName(LiveConnectCore.getDefaultInstance()?.context)
    getLogger().i(TAG, "prepareCallInfoForOnnetCall currentServiceName = $currentServiceName")

    // Suspends until the repository callback; its error is dropped, so a failed fetch is treated
    // like a missing room and yields null.
    val room = deferize<LiveConnectRoom?> { deferred ->
        RoomRepository.getRoom(currentServiceName, roomId, true) { result, _ ->
            deferred.complete(result)
        }
    }.await()

    if (room == null) {
        getLogger().w(
            TAG,
            "prepareCallInfoForOnnetCall null room, return no callInfo"
        )
        return null
    }

    val roomType: M800RoomType = room.type
    getLogger().i(TAG, "prepareCallInfoForOnnetCall roomType=${roomType}")
    val context = LiveConnectCore.getDefaultInstance()?.context

    // Visitors see the agent side and return early, skipping all the staff handling below.
    if (isVisitor) {
        val userName: String?
        val imageUri: String?
        var isFromMobileVirtualNumberPage: Boolean

        val inquiry = room.activeInquiry

        // An ONGOING inquiry shows the picked-up staff's name and avatar, a direct-staff-routed
        // one shows that staff contact, and otherwise the enterprise name and tag icon are used,
        // marked as from the virtual-number page.
        if (inquiry?.status == LiveConnectInquiryStatus.ONGOING) {
            val staffProfile = getStaffProfileFromUser(inquiry.pickedUpStaff)
            userName = getStaffNameForVisitor(staffProfile)
            imageUri = getStaffAvatar(staffProfile)
            isFromMobileVirtualNumberPage = false
        } else if (inquiry?.isDirectStaffRouting == true) {
            val staff = getStaffContactFromDirectRouteInquiry(currentServiceName, inquiry)
            userName = staff?.getDisplayNameForVisitor()
            imageUri = staff?.icon
            isFromMobileVirtualNumberPage = false
        } else {
            val appearance =
                AppearanceManager.appearance.value
            // Empty when no appearance has been loaded.
            val enterpriseName = appearance?.enterpriseName ?: ""
            userName = enterpriseName
            imageUri = getTagIconPath(inquiry?.tag, true)
            isFromMobileVirtualNumberPage = true
        }

        // A conference room sets both flags whatever branch ran above.
        var isConferenceRoom = false
        if (roomType == M800RoomType.CONFERENCE) {
            isFromMobileVirtualNumberPage = true
            isConferenceRoom = true
        }
        val reason = getTagName(inquiry?.tag, true)

        return LiveConnectCallInfo(
            roomId,
            userName,
            null,
            reason,
            imageUri,
            false,
            isIncoming,
            isFromMobileVirtualNumberPage,
            false,
            session.isCallForwarded,
            isConferenceRoom,
            false,
            session.isIncludeVideo,
            false,
            null,
            isWarmTransferCall = false,
            inquiry = inquiry
        )
    }

    // For staff, every supported room type below must assign each val; an unsupported type returns
    // null without building anything.
    val visitorName: String?
    val visitorTitle: String?
    val reason: String?
    val imageUri: String?
    val eid: String?
    val inquiry: BaseInquiry?
    val crmType: MaaiiConnectCRMType?
    var isFromMobileVirtualNumberPage = false
    var isShowOngoingCallingPage = false
    var isConferenceCall = false

    when (roomType) {

        // The other staff is found against the current user of this service's core, falling back
        // to the default core; the internal auto-record setting is applied to the session for this
        // audio or video call.
        M800RoomType.DIRECT -> {
            val currentUser =
                (LiveConnectCore.getInstance(currentServiceName)
                    ?: LiveConnectCore.getDefaultInstance())?.authenticationManager?.currentUser
            val staff = getOtherSideStaffContactFromRoom(
                context,
                room,
                currentUser?.eId,
                currentServiceName
            )

            visitorName = getUserNameFromContact(staff)
            getLogger().i(
                TAG, "prepareCallInfoForOnnetCall userName = $visitorName"
            )
            imageUri = staff?.icon
            visitorTitle = staff?.jobTitle
            reason = staff?.department

            if (UpgradeManager.isVoiceAutoRecord(
                    UpgradeManager.isInternalCallAutoRecording.value, session.isIncludeVideo
                )
            ) {
                session.setIsAutoRecording()
            }

            eid = staff?.eId

            getLogger().i(
                TAG,
                "prepareCallInfoForOnnetCall call isVideoCall = ${session.isIncludeVideo} "
            )
            inquiry = null
            crmType = null
        }

        M800RoomType.INQUIRY -> {
            // First non-null wins: the room's active inquiry, then the caller's cache keyed by
            // room id, then the staff manager's pending inquiry.
            inquiry = room.activeInquiry ?: inquiryCacheMap?.get(roomId)
                ?: LiveConnectCore.getDefaultInstance()?.staffManager?.getPendingInquiry(roomId)

            getLogger().i(
                TAG, "prepareCallInfoForOnnetCall, inquiry status = ${inquiry?.status}"
            )
            val visitorProfile = getVisitorProfileFromInquiry(inquiry)
            val userData: Triple<String?, String?, String?> =
                getInquiryRoomUserData(inquiry, visitorProfile)

            visitorName = userData.first
            visitorTitle = userData.second
            reason = userData.third
            val isSfCustomerType = visitorProfile?.crmContact != null
            val isVisitorSalesforceAdded =
                visitorProfile?.contact?.provider == LiveConnectContactProviderType.SALES_FORCE
            val isVisitorSalesforceLinked =
                visitorProfile?.contact?.salesforceLinkage?.isNotEmpty() == true

            // Any one of a CRM contact, a SALES_FORCE provider or a non-empty linkage marks
            // SALESFORCE; otherwise null here, whereas getCallInfoByInquiry uses UNKNOWN.
            crmType =
                if (isSfCustomerType || isVisitorSalesforceAdded || isVisitorSalesforceLinked) {
                    MaaiiConnectCRMType.SALESFORCE
                } else {
                    null
                }

            imageUri = visitorProfile?.avatarUri?.toString()
            isFromMobileVirtualNumberPage = true

            if (UpgradeManager.isVoiceAutoRecord(
                    UpgradeManager.isInquiryCallAutoRecording.value, session.isIncludeVideo
                )
            ) {
                session.setIsAutoRecording()
            }

            eid = visitorProfile?.eid
            // Only inquiry calls ask for the ongoing calling page.
            isShowOngoingCallingPage = true
        }

        M800RoomType.CONFERENCE -> {
            visitorName = room.subject ?: ""
            imageUri = context?.packageName?.let { packageName ->
                Uri.parse(
                    ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + packageName + "/drawable/ic_conference"
                ).toString()
            }
            isFromMobileVirtualNumberPage = true
            isConferenceCall = true
            visitorTitle = null
            reason = null
            inquiry = null
            crmType = null
            eid = null
        }

        M800RoomType.VISITOR_OFFNET -> {

            // Without a context all display fields stay null, but a callInfo is still returned.
            if (context != null) {
                visitorName = getRoomTitle(context, room)
                val user = getOtherSideStaffUserFromRoomParallel(
                    context,
                    room,
                    LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.eId
                )
                eid = user?.eId
                imageUri = user?.icon
                isFromMobileVirtualNumberPage = true
            } else {
                visitorName = null
                imageUri = null
                eid = null
            }
            visitorTitle = null
            reason = null
            inquiry = null
            crmType = null
        }

        else -> {
            getLogger().w(
                TAG,
                "prepareCallInfoForOnnetCall, unsupported room type ${roomType}"
            )
            return null
        }
    }

    // Unlike the visitor branch, staff calls carry the session's warm-transfer flag and the
    // resolved service id.
    return LiveConnectCallInfo(
        roomId,
        visitorName,
        visitorTitle,
        reason,
        imageUri,
        false,
        isIncoming,
        isFromMobileVirtualNumberPage,
        isShowOngoingCallingPage,
        session.isCallForwarded,
        isConferenceCall,
        false,
        session.isIncludeVideo,
        false,
        eid,
        isWarmTransferCall = session.isWarmTransferCall,
        crmType = crmType,
        inquiry = inquiry,
        serviceId = currentServiceName
    )
}

/**
 * Returns (name, title, reason) for an inquiry's visitor; the detail channel decides how title and
 * reason are built.
 */
private fun getInquiryRoomUserData(
    inquiry: BaseInquiry?,
    visitorProfile: LiveConnectVisitorProfile?
): Triple<String?, String?, String?> {
    val visitorName: String? = getVisitorNameFromVisitorProfile(visitorProfile)
    var visitorTitle = getLocationString(LiveConnectCore.getDefaultInstance()?.context, inquiry)
    val reason: String?
    when (inquiry?.detailChannel) {
        // When the contact is accessible the title becomes the visitor's PSTN number, with the
        // location in parentheses if there is one, e.g. "+85212345678(Hong Kong)". The reason
        // fills the via-source format with the access number's full display name.
        M800DetailChannel.VIRTUAL_NUMBER -> {
            if (visitorProfile?.contactAccessible == true) {
                visitorTitle = if (visitorTitle.isNullOrEmpty()) {
                    visitorProfile.fromPstn
                } else {
                    "${visitorProfile.fromPstn}(${visitorTitle})"
                }
            }
            val viaSource =
                LiveConnectCore.getDefaultInstance()?.context?.getString(R.string.lc_via_source_key)
                    ?: ""
            reason = String.format(viaSource, inquiry?.accessNumber?.getFullDisplayName())
        }
        // Titled as "country, language", using the visitor's last location when the inquiry has
        // none, with the via-source format filled by the tag name or the direct-staff text.
        M800DetailChannel.WEB_LINK, M800DetailChannel.DIRECT_STAFF -> {
            visitorTitle =
                makeCountryCityAndLanguageStr(
                    visitorTitle ?: visitorProfile?.lastLocation.getLocationString(), inquiry?.language
                )
            val viaSource =
                LiveConnectCore.getDefaultInstance()?.context?.getString(R.string.lc_via_source_key)
                    ?: ""
            reason = String.format(
                viaSource, getTagName(inquiry?.tag)
                    ?: LiveConnectCore.getDefaultInstance()?.context?.getString(R.string.lc_callView_info_directStaffInquiry)
                    ?: ""
            )
        }
        else -> {
            // Other channels get the same title but the plain tag name as reason, without the
            // via-source wording.
            visitorTitle = makeCountryCityAndLanguageStr(
                visitorTitle ?: visitorProfile?.lastLocation.getLocationString(), inquiry?.language
            )
            reason = getTagName(getTagFromInquiry(inquiry))
        }
    }


    return Triple(visitorName, visitorTitle, reason)
}

/**
 * Builds callInfo for an incoming inquiry straight from the inquiry, with no room fetch; it is
 * always incoming, from the virtual-number page, and shows the ongoing page. isHandleByUserClick
 * fills the flag that prepareCallInfoForOnnetCall leaves false, and an unlinked visitor gets
 * UNKNOWN as CRM type.
 */
fun getCallInfoByInquiry(
    inquiry: LiveConnectInquiry,
    context: Context,
    isHandleByUserClick: Boolean = false
): LiveConnectCallInfo {
    val visitorProfile = getVisitorProfileFromInquiry(inquiry)
    val localInquiry = inquiry as BaseInquiry
    val userData = getInquiryRoomUserData(localInquiry, visitorProfile)

    val visitorName: String? = userData.first
    val visitorTitle: String? = userData.second
    val reason: String? = userData.third
    val isSfCustomerType = visitorProfile?.crmContact != null
    val isVisitorSalesforceAdded =
        visitorProfile?.contact?.provider == LiveConnectContactProviderType.SALES_FORCE
    val isVisitorSalesforceLinked =
        visitorProfile?.contact?.salesforceLinkage?.isNotEmpty() == true

    val crmType =
        if (isSfCustomerType || isVisitorSalesforceAdded || isVisitorSalesforceLinked) {
            MaaiiConnectCRMType.SALESFORCE
        } else {
            MaaiiConnectCRMType.UNKNOWN
        }

    val imageUri = visitorProfile?.avatarUri?.toString()
    val isFromClient = false
    val isFromMobileVirtualNumberPage = true
    val isShowOngoingCallingPage = true
    val eid = visitorProfile?.eid
    val roomId = inquiry.roomId

    return LiveConnectCallInfo(
        roomId,
        visitorName,
        visitorTitle,
        reason,
        imageUri,
        isFromClient,
        true,
        isFromMobileVirtualNumberPage,
        isShowOngoingCallingPage,
        false,
        false,
        false,
        false,
        isHandleByUserClick,
        eid,
        isWarmTransferCall = false,
        crmType = crmType,
        inquiry = localInquiry,
        serviceId = getCurrentServiceName(context)
    )
}


/**
 * Launched on the main dispatcher so it can be called from any thread; a null staffName is
 * formatted as the text "null".
 */
fun showInquiryCallTransferSuccessToast(context: Context, staffName: String?) {
    CoroutineScope(Dispatchers.Main).launch {
        context.resources.getString(R.string.lc_call_transfer_success).let {
            LiveConnectSnackBar.makeText(
                context,
                String.format(it, staffName),
                Snackbar.LENGTH_SHORT
            )?.show()
        }
    }
}

fun showCallTransferFailedToast(context: Context) {
    CoroutineScope(Dispatchers.Main).launch {
        val text = context.resources.getString(R.string.lc_call_transfer_failed)
        // The cast needs the drawable to be a layer-list, or it throws ClassCastException.
        val icon = context.resources.getDrawable(R.drawable.lc_toast_delete, null) as LayerDrawable

        icon.setLayerList()
        LiveConnectSnackBar.makeText(
            context,
            text,
            icon,
            Snackbar.LENGTH_SHORT
        )?.show()

    }
}

/**
 * Asks for confirmation only when the number is invalid and the SalesForceManager feature is
 * enabled; the callback flag tells whether the confirm page supplied the number. Otherwise the
 * input comes straight back with false.
 */
fun confirmPhoneNum(phoneNumber: String, callback: (String, Boolean) -> Unit) {
    if (!PhoneUtils.isValidNumber(phoneNumber)
        && SalesForceManager.isFeatureEnabled.value == true
    ) {
        val phoneNumberConfirmPageArgs = LiveConnectPhoneNumberConfirmPageArgs(phoneNumber) { number ->
            callback(number, true)
        }
        LiveConnectUIManager.getNavigator().presentPage(Page.PHONE_NUM_CONFIRM, phoneNumberConfirmPageArgs)
    } else {
        callback(phoneNumber, false)
    }
}

/**
 * Changes the contact's phone list in place: every entry of the given type whose value equals
 * oldNumber gets newNumber. The save then runs on IO against a customer contact.
 */
fun savePhoneNumber(
    context: Context?,
    contact: M800Contact,
    type: LiveConnectPhoneType,
    oldNumber: String,
    newNumber: String
) {
    val phoneData = contact.phones

    phoneData.forEach {
        if (it.type == type.value && it.value == oldNumber) {
            it.value = newNumber
        }
    }

    CoroutineScope(Dispatchers.IO).launch {
        val linkedCustomerEid = contact.linkedCustomerEid

        // Customer contacts are edited directly; others go through their linked customer eid, or
        // else through a newly cloned customer contact.
        if (contact.provider == LiveConnectContactProviderType.CUSTOMER) {
            editContact(context, contact.eId, phoneData)
        } else {
            if (!linkedCustomerEid.isNullOrEmpty()) {
                editContact(context, linkedCustomerEid, phoneData)
            } else {
                cloneContact(contact) { isSuccess, customerContact ->
                    editContact(context, customerContact?.eId, phoneData)
                }
            }
        }
    }
}

/**
 * Clones by masterId, else eid, else an empty string; reports (false, null) on an error or a null
 * result.
 */
private fun cloneContact(contact: M800Contact, callback: (Boolean, M800Contact?) -> Unit) {
    LiveConnectCore.getDefaultInstance()?.contactManager?.cloneContact(
        contact.masterId ?: contact.eId ?: ""
    ) { clonedContact, e ->
        if (e != null) {
            getLogger().e(TAG, "clone contact fail ,$e")
            callback(false, null)
            return@cloneContact
        }
        if (clonedContact != null) {
            callback(true, clonedContact)
        } else {
            callback(false, null)
        }
    }
}

/**
 * Shows a success or failure snackbar when a context is given; with no contact manager it reports
 * failure without sending a request.
 */
fun editContact(
    context: Context?,
    eid: String?,
    phoneData: List<M800ContactVerifiableData>
) {
    val contactManager = LiveConnectCore.getDefaultInstance()?.contactManager
    if (contactManager != null) {
        contactManager.editCustomerContact(
            LiveConnectCustomerContactProfileData(eid, phones = phoneData).makeCustomerContactData()
        ) { _, _, e ->
            if (e != null) {
                getLogger().errorException(TAG, "editCustomerContact error", e)
                context?.let {
                    LiveConnectSnackBar.makeText(
                        it,
                        R.string.lc_save_contact_fail,
                        R.drawable.edit_cancel,
                        CustomManager.getColorAlert(),
                        Snackbar.LENGTH_SHORT
                    )?.show()
                }
                return@editCustomerContact
            }
            context?.let {
                LiveConnectSnackBar.makeText(
                    it,
                    R.string.lc_save_contact_success,
                    Snackbar.LENGTH_SHORT
                )?.show()
            }
        }
        return
    }

    getLogger().e(TAG, "editContact, can't get contact manager")
    context?.let {
        LiveConnectSnackBar.makeText(
            it,
            R.string.lc_save_contact_fail,
            R.drawable.edit_cancel,
            CustomManager.getColorAlert(),
            Snackbar.LENGTH_SHORT
        )?.show()
    }
}

/**
 * The controller must allow another call for this room first; a refusal shows the conference error
 * dialog instead of creating anything.
 */
fun makeInquiryRoomConferenceCall(
    context: Context, room: LiveConnectRoom, conferenceTopic: String
) {
    LiveConnectCallController.getInstance().canHandleMoreCall(
        room.id, true, false, false, false,
        callback = object :
            LiveConnectCallController.CanHandleCallListener {
            override fun onCheckResult(canHandleCall: Boolean) {
                if (!canHandleCall) {
                    ConferenceUtils.showConferenceErrorDialog(context)
                    return
                }
                createConference(context, room, conferenceTopic)
            }
        }
    )


}

/**
 * Blocked by the conference plan flag with an upgrade dialog; otherwise creation runs on IO and
 * only a returned error reaches the UI.
 */
private fun createConference(context: Context?, room: LiveConnectRoom, conferenceTopic: String) {
    if (!UpgradeManager.conferenceCallEnable.value) {
        UpgradeManager.showUpgradeDialog(Upgrade.CONFERENCE_CALL_ENABLE)
        return
    }

    CoroutineScope(Dispatchers.IO).launch {

        awaitConferenceCreate(room, conferenceTopic)?.apply {
            displayCreateConferenceFailedUI(context, this)
        }
    }
}

/**
 * Creates the conference of room and starts its call; returns the API's error, null on success.
 */
private suspend fun awaitConferenceCreate(room: LiveConnectRoom, conferenceTopic: String): Throwable? {
    // The holder collects any API error from createConferenceRoom; its element is read after await
    // and stays null when none was set.
    val apiThrowable = Ref.ObjectRef<Throwable?>()
    deferize<Unit> { createConferenceRoom(room, conferenceTopic, apiThrowable) }.await()
    return apiThrowable.element
}

private suspend fun displayCreateConferenceFailedUI(context: Context?, apiThrowable: Throwable) {
    withContext(Dispatchers.Main) {
        // Non-API errors get code 0 and so land on the generic conference error dialog.
        val apiCode = if (apiThrowable is M800ApiErrorException) apiThrowable.code else 0
        // this state need to show upgrade dialog
        if (apiCode == 7780401) {
            UpgradeManager.showUpgradeDialog(Upgrade.CONFERENCE_CALL_ENABLE)
        } else {
            context?.let { ConferenceUtils.showConferenceErrorDialog(it) }
        }
    }
}

/**
 * Picks a default caller ID once; a stored non-blank one ends the call at once.
 */
fun setCallerIdToPreferenceForInit(context: Context) {
    val selectedCallerId = PreferenceUtils.getString(context, "pref_key_selected_caller_id")
    if (!selectedCallerId.isNullOrBlank()) {
        getLogger().i(TAG, "setCallerIdToPreferenceForInit has selected callerId")
        return
    }

    CoroutineScope(Dispatchers.IO).launch {
        val timeZone = TimezoneUtils.getMyStaffTimezone()
        val countryIdFromStaff = TimezoneUtils.getCountryCode(timeZone)
        val allCountry = CountryProvider.getCountryList(context)
        // The staff country comes from the staff's time zone; an unknown one falls back to a
        // country with an empty id, which matches only caller IDs with an empty country code.
        val currentStaffCountry =
            allCountry.firstOrNull { it.countryId == countryIdFromStaff }
                ?: CountryProvider.Country("", "", 0)

        // Auto-select counts as on when the preference was never written.
        val isAutoCallerIdOn = getPreferences(context)
            .getBoolean("preference_key_caller_id_auto_select_on", true)

        if (!isAutoCallerIdOn) return@launch

        val isEngagementOn =
            PreferenceUtils.getBoolean(context, "preference_key_engagement_on")
        val allCallerIdList = deferize<List<CinnoxCli>> { loadCallerIdList(it, isEngagementOn) }.await()
        val validCallerIdList = allCallerIdList?.filter {
            it.countryCode == currentStaffCountry.countryId
        }

        // E.g. staff country HK and a list [US, HK-1, HK-2] stores HK-1; with no HK entry the
        // first item, US, is stored. The access number id is stored as empty when null.
        val defaultCallerId = if (validCallerIdList.isNullOrEmpty()) {
            // No valid callerId for this country
            // just pick up the first callerId from api
            allCallerIdList?.firstOrNull()
        } else {
            validCallerIdList[0]
        }

        defaultCallerId?.apply {
            PreferenceUtils.setString(context, "pref_key_selected_caller_id", number)
            PreferenceUtils.setString(context, "preference_key_selected_access_number_id", id ?: "")
        }
    }
}

/**
 * Only API errors are handled: insufficient balance opens its dialog and any other code is
 * broadcast; other throwables are ignored.
 */
fun Throwable.handleBlindTransferFailError() {
    val throwable = this
    if (throwable is M800ApiErrorException) {
        when (TransferError.fromValue(throwable.code)) {
            TransferError.CALL_INSUFFICIENT_BALANCE -> {
                showInsufficientBalanceNormalDialog()
            }
            else -> {
                sendCallTransferErrorIntent(throwable.code)
            }
        }
    }

}

/**
 * A passing SMS check opens the sender-ID page when the inbox feature is on, otherwise onFallback
 * runs. Role and billing denials show their dialogs, and a null helper or any other result is only
 * logged.
 */
fun navigateToSmsInboxIfEnabled(
    featurePermissionHelper: FeaturePermissionHelper?,
    phoneNumber: String,
    fromPage: Page,
    onFallback: () -> Unit
) {
    when (featurePermissionHelper?.checkSmsPermission()) {
        is FeaturePermissionHelper.Pass -> {
            if (UpgradeManager.isSmsInboxEnable.value == true) {
                LiveConnectUIManager.getNavigator().presentPage(
                    Page.SMS_INBOX_CALLER_ID,
                    SmsInboxSenderIdPageArgs(phoneNumber, fromPage)
                )
            } else {
                onFallback()
            }
        }
        is FeaturePermissionHelper.RoleDeny -> {
            showRolePermissionDeniedDialog()
        }
        is FeaturePermissionHelper.BillingDeny -> {
            UpgradeManager.showUpgradeDialog(Upgrade.SMS)
        }
        else -> M800Logger.shareInstance()
            .i("navigateToSmsInboxIfEnabled", "featurePermissionHelper is null")
    }

}
