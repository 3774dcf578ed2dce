package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailIconRowBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectableData
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.M800RoomOptions
import com.m800.sdk.core.internal.util.deferize
import com.m800.sdk.core.visitor.LiveConnectChannelType
import kotlinx.coroutines.CompletableDeferred

suspend fun createGroupRoom(
    serviceName: String?,
    subject: String?,
    participants: List<String>?,
    isPublic: Boolean,
    description: String?,
    icon: String?
): LiveConnectRoom? {
    val instance = LiveConnectCore.getInstance(serviceName)
    // Without a logged-in user on that instance, no room is requested and the caller gets null.
    if (instance == null || instance.authenticationManager?.currentUser == null) {
        getLogger().w("LC#MiscUtils", "No login user when createGroupRoom")
        return null
    }
    return try {
        val roomMgr = instance.roomManager
        // Wrap the callback based room creation into a deferred result
        val room = deferize { deferred: CompletableDeferred<LiveConnectRoom> ->
            roomMgr.createGroupRoom(subject, participants, isPublic, description, icon) { room, error ->
                if (room != null) {
                    deferred.complete(room)
                } else {
                    // The SDK error is turned into an exception so that await() throws and the
                    // catch below logs it and returns null.
                    deferred.completeExceptionally(Exception(error.toString()))
                }
            }
        }.await()
        room
    } catch (e: Exception) {
        getLogger().errorException("LC#MiscUtils", "createGroupRoom fail.", e)
        null
    }
}

suspend fun queryOrCreateSmsInboxRoom(staffNumber: String?, visitorNumber: String?): LiveConnectRoom? {
    val roomManager = LiveConnectCore.getDefaultInstance()?.roomManager ?: run {
        getLogger().e("LC#MiscUtils", "queryOrCreateSmsInboxRoom, can't get room manager")
        return null
    }
    // Unlike createGroupRoom, a failed query is not caught here, so the exception from await()
    // reaches the caller; null is returned only when there is no room manager.
    val room = deferize { deferred: CompletableDeferred<LiveConnectRoom> ->
        roomManager.queryOrCreateRoom(M800RoomOptions.initSmsInbox(staffNumber, visitorNumber)) { room, error ->
            if (room != null) {
                deferred.complete(room)
            } else {
                deferred.completeExceptionally(Exception(error.toString()))
            }
        }
    }.await()
    return room
}

fun M800Message.CallInfo.CallInfoByeReason.getStatus() = when (this) {
    M800Message.CallInfo.CallInfoByeReason.CALL_REJECTED_NO_MIC,
    M800Message.CallInfo.CallInfoByeReason.CALL_REJECTED_NO_MIC_PERMISSION,
    M800Message.CallInfo.CallInfoByeReason.CALL_REJECTED_NOT_SUPPORT_WEBRTC,
    M800Message.CallInfo.CallInfoByeReason.CALL_REJECTED -> M800Message.CallInfo.CallInfoStatus.DECLINED
    M800Message.CallInfo.CallInfoByeReason.NO_USER_RESPONSE,
    M800Message.CallInfo.CallInfoByeReason.CALLER_LEFT_VOICEMAIL,
    M800Message.CallInfo.CallInfoByeReason.NO_ANSWER -> M800Message.CallInfo.CallInfoStatus.NOT_ANSWERED

    M800Message.CallInfo.CallInfoByeReason.SUBSCRIBER_ABSENT -> M800Message.CallInfo.CallInfoStatus.UNREACHABLE

    M800Message.CallInfo.CallInfoByeReason.ORIGINATOR_CANCEL -> M800Message.CallInfo.CallInfoStatus.CANCELLED

    // Transfers, balance cut-offs and server or timer terminations all read as a normal end of
    // call, not as a failure.
    M800Message.CallInfo.CallInfoByeReason.BLIND_TRANSFER,
    M800Message.CallInfo.CallInfoByeReason.ATTENDED_TRANSFER,
    M800Message.CallInfo.CallInfoByeReason.OCS_NOT_ENOUGH_BALANCE,
    M800Message.CallInfo.CallInfoByeReason.NORMAL_CLEARING,
    M800Message.CallInfo.CallInfoByeReason.NORMAL_TEMPORARY_FAILURE,
    M800Message.CallInfo.CallInfoByeReason.INCOMPATIBLE_DESTINATION,
    M800Message.CallInfo.CallInfoByeReason.MANDATORY_IE_MISSING,
    M800Message.CallInfo.CallInfoByeReason.RECOVERY_ON_TIMER_EXPIRE,
    M800Message.CallInfo.CallInfoByeReason.MEDIA_TIMEOUT,
    M800Message.CallInfo.CallInfoByeReason.TERMINATED_FROM_SERVER,
    M800Message.CallInfo.CallInfoByeReason.TRANSFERRED_FROM_IVR,
    M800Message.CallInfo.CallInfoByeReason.TRANSFERRED_FROM_CALL_SYSTEM,
    M800Message.CallInfo.CallInfoByeReason.CALL_FORWARD -> M800Message.CallInfo.CallInfoStatus.CALL_ENDED

    // Calls ended inside the IVR or call system count as abandoned by the caller.
    M800Message.CallInfo.CallInfoByeReason.ENDED_IN_IVR,
    M800Message.CallInfo.CallInfoByeReason.ENDED_IN_CALL_SYSTEM -> M800Message.CallInfo.CallInfoStatus.ABANDONED
    M800Message.CallInfo.CallInfoByeReason.ABANDONED_ON_HOLD -> M800Message.CallInfo.CallInfoStatus.ABANDONED_ON_HOLD
    M800Message.CallInfo.CallInfoByeReason.ABANDONED_IVR_MENU,
    M800Message.CallInfo.CallInfoByeReason.ABANDONED_VOICEMAIL -> M800Message.CallInfo.CallInfoStatus.CALLER_HUNG_UP

    M800Message.CallInfo.CallInfoByeReason.USER_BUSY -> M800Message.CallInfo.CallInfoStatus.BUSY

    M800Message.CallInfo.CallInfoByeReason.UNSPECIFIED,
    M800Message.CallInfo.CallInfoByeReason.UNALLOCATED_NUMBER,
    M800Message.CallInfo.CallInfoByeReason.INVALID_NUMBER_FORMAT -> M800Message.CallInfo.CallInfoStatus.CALL_FAILED

    else -> M800Message.CallInfo.CallInfoStatus.UNKNOWN
}

fun MutableList<String>.addNotEmpty(vararg params: String?) {
    for (param in params) {
        // Null and empty values are skipped, but whitespace-only strings are added; kept values
        // stay in argument order.
        if (param?.isNotEmpty() == true) {
            this.add(param)
        }
    }
}

fun LcDetailRowBinding.setValueOrHideIfEmpty(value: String?) {
    // A hidden row keeps its previous text, because the text is only written when the row is
    // shown.
    if (value.isNullOrEmpty()) {
        root.visibility = View.GONE
    } else {
        tvDescription.text = value
        root.visibility = View.VISIBLE
    }
}

fun LcDetailIconRowBinding.setValueOrHideIfEmpty(value: String?) {
    if (value.isNullOrEmpty()) {
        root.visibility = View.GONE
    } else {
        tvDescription.text = value
        root.visibility = View.VISIBLE
    }
}

fun showGeneralErrorDialog(activity: Activity?, listener: DialogInterface.OnClickListener? = null) {
    // Posting to the UI thread lets this be called from background callbacks; a null activity
    // shows nothing.
    activity?.runOnUiThread {
        LiveConnectAlertDialogBuilder(activity, R.style.LiveConnectAlertDialogSingleButtonTheme)
            .setTitle(R.string.lc_common_text_error)
            .setMessage(R.string.lc_error_text_unexpectedError)
            .setPositiveButton(R.string.lc_common_text_OK, listener)
            .show()
    }
}

fun showAddStaffFailToast(context: Context?, list: List<SelectableData>) {
    if (context == null) {
        getLogger().w("LC#MiscUtils", "showAddStaffFailToast, context is null")
        return
    }
    // An empty list shows nothing, so callers can pass the failure list without checking it first.
    if (list.isNotEmpty()) {
        // One name, two names, or the first two names plus a count of the rest; for 5 failed staff
        // the message names list[0] and list[1] and passes 3.
        val message = when (list.size) {
            1 -> context.resources.getString(R.string.toast_message_failedtoaddstaff).format(list[0].title)
            2 -> context.resources.getString(R.string.toast_message_failedtoaddstafftwo)
                .format(list[0].title, list[1].title)
            else -> context.resources.getString(R.string.toast_message_failedtoaddstaffmultiple)
                .format(list[0].title, list[1].title, list.size - 2)
        }
        val sb = LiveConnectSnackBar.makeText(context,
                message,
                R.drawable.lc_alert_red,
                CustomManager.getColorAlert(),
                Snackbar.LENGTH_LONG)
        // makeText may return null, in which case no snackbar appears.
        sb?.show()
    }
}

fun showAddStaffExceedLimitToast(context: Context?) {
        // A null context silently shows nothing, without the warning that showAddStaffFailToast
        // logs.
        if (context != null) {
            val sb = LiveConnectSnackBar.makeText(context,
                    R.string.toast_message_enquiry_addstaff_exceedlimit,
                    R.drawable.lc_alert_red,
                    CustomManager.getColorAlert(),
                    Snackbar.LENGTH_SHORT)
            sb?.show()
        }
    }

fun showCallOrChatFailGeneralErrorDialog(activity: Activity?, type: LiveConnectChannelType) {
    activity?.let {
        it.runOnUiThread {
            // Voice and video failures get the call-failed dialog; every other channel type gets
            // the generic error dialog.
            if (type == LiveConnectChannelType.VOICE_CHAT || type == LiveConnectChannelType.VIDEO_CHAT) {
                CallFailDialogBuilder(activity, CallEndedReason.FAILED, null).show()
            } else {
                LiveConnectAlertDialogBuilder(it, R.style.LiveConnectAlertDialogSingleButtonTheme)
                        .setTitle(R.string.lc_common_text_error)
                        .setMessage(R.string.popup_message_copyadverterror)
                        .setPositiveButton(R.string.lc_common_text_OK, null)
                        .show()
            }
        }
    }
}
