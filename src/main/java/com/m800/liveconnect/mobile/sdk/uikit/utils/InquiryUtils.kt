/*
 * Helpers for the staff side of inquiries: looking them up, picking them up, closing them and
 * following up missed ones. They also open the matching chat room, call or detail page, and build
 * display names, locations and analytics values from inquiry data. Most work goes through
 * `LiveConnectCore.getDefaultInstance()` and its staff and room managers, whose callbacks are
 * either bridged into coroutines with `deferize` or passed on to caller callbacks. Pickup errors
 * arrive as `M800ApiErrorException` codes, which are mapped to UI outcomes: success, an alert
 * dialog or a jump to the chat room. Dialogs and navigation go through
 * `LiveConnectAlertDialogBuilder` and `LiveConnectUIManager.getNavigator()`.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.app.Activity
import android.content.Context

import androidx.annotation.MainThread
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatInquiryInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatInquiryOperationInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatProfileInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatRoomInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.InquiryData
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.InquiryDetailFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.InquiryDetailPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.sdk.core.internal.contact.LiveConnectAccessNumber
import com.m800.sdk.core.internal.contact.LiveConnectDestination
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.room.BaseInquiry
import com.m800.sdk.core.internal.room.HistoryProperties
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.room.LiveConnectInquiryStatus
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.LiveConnectRoomImpl
import com.m800.sdk.core.internal.room.M800RoomImpl
import com.m800.sdk.core.internal.room.M800RoomType
import com.m800.sdk.core.internal.room.MaaiiConnectInquiryHandlerType
import com.m800.sdk.core.internal.room.RoomInfo
import com.m800.sdk.core.internal.room.RoomProperties
import com.m800.sdk.core.internal.room.isAccessNumberChannel
import com.m800.sdk.core.internal.room.isSocialChannel
import com.m800.sdk.core.internal.staff.LiveConnectBotType
import com.m800.sdk.core.util.LiveConnectActivityStateMonitor
import com.m800.sdk.core.util.deferize
import com.m800.sdk.core.internal.visitor.DestinationCategory
import com.m800.sdk.core.visitor.LiveConnectChannelType
import com.m800.sdk.core.visitor.LiveConnectDestinationType
import com.m800.sdk.core.visitor.LiveConnectOmniType
import com.m800.sdk.core.internal.visitor.LiveConnectVendorDataEmail
import com.m800.sdk.core.internal.visitor.LiveConnectVendorDataEmailSourceType
import com.m800.sdk.core.visitor.LiveConnectVisitorProfile
import com.m800.sdk.core.internal.visitor.LiveConnectWoztellPlatformType
import com.m800.sdk.core.internal.visitor.RoutingStrategyType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Log tag used by the logging calls below, except `isNewRoutingActivated`, which builds its own
 * tag.
 */
private val TAG = "InquiryUtils"

/**
 * Statuses of an inquiry that no staff is handling yet; exposed through `getInquiryOpenStatusSet`
 * and `inquiryOpenStatusSet`.
 */
private val InquiryOpenStatusSet = listOf(LiveConnectInquiryStatus.PENDING, LiveConnectInquiryStatus.TRANSFERRING)
/**
 * Statuses in which a handled inquiry is paused; `isInquiryInWaitStatus` tests membership in this
 * list.
 */
private val InquiryWaitStatusSet =
    listOf(LiveConnectInquiryStatus.WAITVISITORREPLY, LiveConnectInquiryStatus.NOTAVAILABLE)
/**
 * ONGOING plus the two wait statuses, so this list has three entries; it is built from
 * `InquiryWaitStatusSet`, so that declaration must come first.
 */
private val InquiryHandlingStatusSet = listOf(LiveConnectInquiryStatus.ONGOING) + InquiryWaitStatusSet

/**
 * Pickup error code treated as success by `pokeInquiry` and as a direct jump to the chat room by
 * `handleFollowUpThrowable`.
 */
const val ERROR_CODE_DIRECT_INQUIRY_ALREADY_PICKUP_BY_SELF = 3120324

/**
 * Pickup error code that `handleFollowUpThrowable` shows as "handled by others".
 */
const val ERROR_CODE_INQUIRY_NOT_ACCESSIBLE = 3000206

// An inquiry is already picked up and is not closed
const val ERROR_CODE_ALREADY_INQUIRY = 3120111

/**
 * Pickup error code that `handleFollowUpThrowable` shows with the "opening" message.
 */
const val ERROR_CODE_OPENING = 3120114

// The inquiry is already terminated
const val HTTP_ERROR_CODE_INQUIRY_ALREADY_TERMINATED = 3120105

// The inquiry is handled by others
const val ERROR_CODE_INQUIRY_ALREADY_PICKUP_BY_OTHER = 3120325

// The inquiry is handled by others
const val ERROR_CODE_INQUIRY_ALREADY_PICKUP_OTHER_CASE = 3120302

// Is another inquiry in process
const val ERROR_CODE_IN_ANOTHER_INQUIRY = 3120307

// SIP Trunk
const val SIPTrunkDelimiter = "@"

/**
 * Turns the staff manager's callback lookup into a suspend call. It returns null when the id is
 * null, when no default core exists or when it has no staff manager. Otherwise it returns whatever
 * inquiry the callback delivers; the callback's error argument is ignored, so a failed lookup also
 * yields null.
 */
suspend fun getInquiryById(inquiryId: String?): LiveConnectInquiry? {
    if (inquiryId == null) return null
    val core = LiveConnectCore.getDefaultInstance() ?: return null
    val staffManager = core.staffManager ?: return null
    return deferize<LiveConnectInquiry?> { inquiryDeferred ->
        staffManager.getInquiryById(inquiryId) { inquiry, _ ->
            inquiryDeferred.complete(inquiry)
        }
    }.await()
}

/**
 * Asks for confirmation before closing an inquiry and must be called on the main thread, because
 * it builds and shows a dialog.
 */
@MainThread
fun terminateInquiry(context: Context?, room: LiveConnectRoom?) {
    // A null context means no dialog can be built, so nothing happens.
    if (context == null) return
    // "Keep" just dismisses; only "Close" starts the termination.
    LiveConnectAlertDialogBuilder(
        context,
        R.style.LiveConnectAlertDialogTheme
    )
        .setTitle(R.string.lc_terminateInquiry_dialog_title)
        .setMessage(R.string.lc_terminateInquiry_dialog_message)
        .setNegativeButton(R.string.lc_common_text_keep, null)
        .setPositiveButton(R.string.lc_common_text_close) { _, _ ->
            CoroutineScope(Dispatchers.IO).launch {
                // The termination runs on the IO dispatcher so the network work stays off the main
                // thread; any exception thrown is caught here instead of crashing the coroutine.
                runCatching {
                    terminateInquiryAndReport(room, context)
                }.onFailure {
                    // This is safe to call from the IO coroutine because
                    // `showCloseInquiryFailedDialog` switches to the main dispatcher itself. The
                    // title is left null, so only the exception message is shown.
                    showCloseInquiryFailedDialog(context, null, it.message)
                }
            }
        }
        .show()
}

/**
 * Shows a one-button error dialog, or navigates back when there is no context to show it in.
 */
@MainThread
internal fun showCloseInquiryFailedDialog(
    context: Context?,
    title: String?,
    message: String?
) {
    // Launches on the main dispatcher, so callers on background threads such as
    // `terminateInquiry`'s IO coroutine can use it.
    CoroutineScope(Dispatchers.Main).launch {
        // `dialog` is null only when `context` is null, because `let` is skipped.
        val dialog = context?.let {
            LiveConnectAlertDialogBuilder(it, R.style.LiveConnectAlertDialogSingleButtonTheme)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
                .show()
        }
        // With no context the user would see nothing, so the current page is popped instead.
        if (dialog == null) {
            LiveConnectUIManager.getNavigator().back()
        }
    }
}

/**
 * Tries to pick up an inquiry and reports exactly one of three outcomes to `callback`. An API
 * error is mapped by its code. Without an error, only a `true` result counts as success.
 */
fun pokeInquiry(inquiryId: String, isReplyOnCall: Boolean, callback: PokeInquiryCallback) {
    val core = LiveConnectCore.getDefaultInstance()
    // Without a core instance the pickup cannot be attempted, so this is reported as a general
    // error right away.
    if (core == null) {
        callback.onGeneralError()
        return
    }
    val staffManager = core.staffManager
    staffManager.pickUpInquiry(inquiryId, isReplyOnCall) { result, err ->
        val apiErr = err as? M800ApiErrorException
        // an inquiry that is already picked up counts as a successful poke
        if (apiErr != null) {
            // Only `M800ApiErrorException` errors reach this branch; any other throwable falls
            // through to the result check below.
            logger.i(TAG, "pokeInquiry, pickUpInquiry error=$apiErr")
            // Example: code `ERROR_CODE_IN_ANOTHER_INQUIRY` calls `onAnotherInquiryError`. Both
            // "already" codes call `onSuccess`, and every other code calls `onGeneralError`.
            when (apiErr.code) {
                ERROR_CODE_ALREADY_INQUIRY -> callback.onSuccess()
                ERROR_CODE_IN_ANOTHER_INQUIRY -> callback.onAnotherInquiryError()
                ERROR_CODE_DIRECT_INQUIRY_ALREADY_PICKUP_BY_SELF -> callback.onSuccess()
                else -> callback.onGeneralError()
            }
            // Returns so that a null or false result after an API error does not trigger a second
            // callback.
            return@pickUpInquiry
        }

        // A null result without an error is treated as failure.
        if (result == true) {
            callback.onSuccess()
        } else {
            callback.onGeneralError()
        }
    }
}

/**
 * Follows up a missed inquiry by picking it up and then either dialling back or opening its chat.
 * A null activity makes it do nothing.
 */
fun followUpMissedInquiry(
    activity: FragmentActivity?, inquiry: LiveConnectInquiry
) {
    if (activity == null) return
    val visitorWrapper = inquiry.visitor
    val visitorProfile = visitorWrapper?.profile
    // A non-null `fromPstn` on the visitor profile is the visitor's phone number; its presence
    // chooses the off-net path for calls.
    val fromPstn = visitorProfile?.fromPstn
    // Example: a CALL inquiry with a `fromPstn` number goes to an off-net call. A CALL inquiry
    // without one goes to an on-net call, and any non-call channel opens the chat room.
    if (inquiry.channelType == LiveConnectChannelType.CALL && fromPstn != null) {
        handleOffnetCallInquiry(activity, inquiry, visitorProfile)
    } else {
        handleIMAndOnnetCallInquiry(activity, inquiry)
    }
}

/**
 * Picks up a pending inquiry and passes `true` to `callback` only when the manager reports
 * success. If there is no core or staff manager, the safe calls skip the whole pickup and
 * `callback` is not called.
 */
fun pickupPendingInquiry(inquiryId: String, isReplyOnCall: Boolean, callback: (Boolean) -> Unit) {
    LiveConnectCore.getDefaultInstance()?.staffManager?.pickUpInquiry(inquiryId, isReplyOnCall) { success, throwable ->
            if (throwable != null) {
                // Every error is logged, but only the two "picked up by others" API codes lead to
                // a visible dialog.
                logger.errorException(TAG, "pickupPendingInquiry error", throwable)
                if (throwable is M800ApiErrorException) {
                    if (throwable.code == ERROR_CODE_INQUIRY_ALREADY_PICKUP_OTHER_CASE ||
                        throwable.code == ERROR_CODE_INQUIRY_ALREADY_PICKUP_BY_OTHER
                    ) {
                        showPickupInquiryFromIntentErrorDialog()
                    }
                }
            }
            // Runs whether or not there was an error, so the caller always learns the outcome once
            // the manager responds.
            callback(success == true)
    }
}

/**
 * Shows the "already picked up" alert over whatever activity is currently in front, since no
 * activity is passed in.
 */
private fun showPickupInquiryFromIntentErrorDialog() {
    // If no activity is tracked as current, nothing is shown.
    val activity = LiveConnectActivityStateMonitor.currentActivity
    // Manager callbacks may arrive off the main thread, so the dialog is posted to the UI thread.
    activity?.runOnUiThread {
        LiveConnectAlertDialogBuilder(activity, R.style.LiveConnectAlertDialogSingleButtonTheme)
            .setTitle(R.string.lc_inquiry_text_picked_up_already)
            .setMessage(R.string.lc_miss_inquiry_pickup_error_handle_by_others)
            .setPositiveButton(R.string.lc_common_text_OK, null)
            .show()
    }
}

/**
 * Shows a pickup failure dialog that can only be closed with OK. OK leaves the current screen and,
 * when `goToChatRoomId` is given, then opens that room's chat.
 */
private fun showFollowUpMissedInquiryErrorDialog(
    activity: Activity?,
    @StringRes errorTitle: Int,
    @StringRes errorMessage: Int,
    goToChatRoomId: String? = null
) {
    // A null activity skips the dialog entirely; otherwise the dialog is built on the UI thread.
    activity?.runOnUiThread {
        LiveConnectAlertDialogBuilder(
            activity,
            R.style.LiveConnectAlertDialogSingleButtonTheme
        )
            .setTitle(errorTitle)
            .setMessage(errorMessage)
            .setPositiveButton(R.string.lc_common_text_OK) { _, _ ->
                activity.onBackPressed()
                // Back is pressed first, so the chat room opens after the current page has been
                // left.
                if (goToChatRoomId != null) {
                    val serviceName = getCurrentServiceName(activity)
                    handlePickedUpInquiryToChatroom(serviceName, goToChatRoomId)
                }
            }
            .setCancelable(false)
            .show()
    }
}

/**
 * Off-net follow-up. The pickup only starts inside `onAutoCheckFinish`, and the CLI number it
 * delivers becomes the caller id of the outgoing call.
 */
private fun handleOffnetCallInquiry(activity: Activity, inquiry: LiveConnectInquiry, visitorProfile: LiveConnectVisitorProfile?) {
    handleOffnetCallWithCheckCli(activity, null, false, object : OnAutoCliFinishListener {
        override fun onAutoCheckFinish(cliNumber: String?) {
            // Pickup is requested with `isReplyOnCall` true because this path only handles CALL
            // inquiries.
            handleFollowUpMissedInquiry(activity, inquiry) { success ->
                if (success) {
                    // Leaves the current page before the call starts; an empty `fromPstn` is
                    // passed as an empty number.
                    LiveConnectUIManager.getNavigator().back()
                    LiveConnectCallController.getInstance()
                        .makeOffnetCall(
                            toNumber = visitorProfile?.fromPstn ?: "",
                            callerId = cliNumber,
                            roomId = inquiry.roomId,
                            mcSource = M800AnalyticsParam.McSource.MISSED_ENQUIRY)
                    // The pickup is logged with the ENQUIRY_OVERVIEW source, while the call itself
                    // is tagged MISSED_ENQUIRY.
                    inquiry.sendInquiryPickupEventLog(activity, M800AnalyticsParam.McSource.ENQUIRY_OVERVIEW)
                }
            }
        }
    })
}

/**
 * On-net follow-up. After a successful pickup it calls the visitor back for CALL inquiries, and
 * opens the chat room for every other channel.
 */
private fun handleIMAndOnnetCallInquiry(activity: Activity, inquiry: LiveConnectInquiry) {
    handleFollowUpMissedInquiry(activity, inquiry) { success ->
        if (success) {
            // Failures are not handled here; `handleFollowUpMissedInquiry` has already shown the
            // matching dialog.
            LiveConnectUIManager.getNavigator().back()
            // The boolean flags are passed positionally to `makeOnnetCall`, so their order must
            // match its parameters.
            if (inquiry.channelType == LiveConnectChannelType.CALL) {
                LiveConnectCallController.getInstance()
                    .makeOnnetCall(
                        inquiry.visitor?.eId ?: "",
                        inquiry.roomId,
                        false,
                        true,
                        false,
                        false,
                        M800AnalyticsParam.McSource.MISSED_ENQUIRY)
            } else {
                // Send to chatroom
                handlePickedUpInquiryToChatroom(getCurrentServiceName(activity), inquiry.roomId)
            }
            // Logged only after a successful pickup, whichever of the two branches ran.
            inquiry.sendInquiryPickupEventLog(activity, M800AnalyticsParam.McSource.ENQUIRY_OVERVIEW)
        }
    }
}

/**
 * Shared pickup step of both follow-up paths. It reports a call reply when the inquiry's channel
 * is CALL and turns errors into dialogs before reporting the boolean result. If no core or staff
 * manager exists, `callback` is never called.
 */
private fun handleFollowUpMissedInquiry(activity: Activity, inquiry: LiveConnectInquiry, callback: (Boolean) -> Unit) {
    val core = LiveConnectCore.getDefaultInstance()
    core?.staffManager?.pickUpInquiry(inquiry.id, inquiry.channelType == LiveConnectChannelType.CALL) { success, throwable ->
        if (throwable != null) {
            logger.errorException(TAG, "handleFollowUpMissedInquiry, pickUpInquiry error", throwable)
            // Errors are handled here, so callers only need to act on `true`.
            handleFollowUpThrowable(activity, throwable, inquiry.roomId)
        }
        // Still called after an error, with `false` unless the manager also reported success.
        callback(success == true)
    }
}

/**
 * Maps a follow-up pickup error to what the user sees. Throwables that are not
 * `M800ApiErrorException` are only logged.
 */
private fun handleFollowUpThrowable(
    activity: Activity, apiThrowable: Throwable, roomId: String
) {
    logger.e(TAG, "handleFollowUpThrowable: ${apiThrowable.message}")
    if (apiThrowable is M800ApiErrorException) {
        when (apiThrowable.code) {
            // The "not accessible" and both "picked up by others" codes show the same two strings.
            ERROR_CODE_INQUIRY_NOT_ACCESSIBLE -> {
                showFollowUpMissedInquiryErrorDialog(
                    activity,
                    R.string.lc_miss_inquiry_faild_to_resume,
                    R.string.lc_miss_inquiry_pickup_error_handle_by_others
                )
            }
            // Unlike `pokeInquiry`, which counts this code as success, the follow-up flow shows it
            // as a failure to resume.
            ERROR_CODE_ALREADY_INQUIRY -> {
                showFollowUpMissedInquiryErrorDialog(
                    activity,
                    R.string.lc_miss_inquiry_faild_to_resume,
                    R.string.lc_miss_inquiry_pickup_error_handle_by_others
                )
            }
            // The only code that uses the "opening" message.
            ERROR_CODE_OPENING -> {
                showFollowUpMissedInquiryErrorDialog(
                    activity,
                    R.string.lc_miss_inquiry_faild_to_resume,
                    R.string.lc_miss_inquiry_pickup_error_opening
                )
            }
            // The inquiry already belongs to the current staff, so the chat room opens without any
            // dialog.
            ERROR_CODE_DIRECT_INQUIRY_ALREADY_PICKUP_BY_SELF -> {
                handlePickedUpInquiryToChatroom(
                    getCurrentServiceName(activity),
                    roomId
                )
            }
            // The only case that passes `roomId`, so pressing OK also opens this inquiry's chat
            // room after leaving the page.
            ERROR_CODE_IN_ANOTHER_INQUIRY -> {
                showFollowUpMissedInquiryErrorDialog(
                    activity,
                    R.string.mc_inquiry_pickupError_anotherInquiry_title,
                    R.string.mc_inquiry_pickupError_anotherInquiry_msg,
                    roomId
                )
            }
            // Both "picked up by others" codes share one branch.
            ERROR_CODE_INQUIRY_ALREADY_PICKUP_OTHER_CASE, ERROR_CODE_INQUIRY_ALREADY_PICKUP_BY_OTHER -> {
                showFollowUpMissedInquiryErrorDialog(
                    activity,
                    R.string.lc_miss_inquiry_faild_to_resume,
                    R.string.lc_miss_inquiry_pickup_error_handle_by_others
                )
            }
            else -> {
                // Any other API code falls back to the generic unexpected-error message.
                showFollowUpMissedInquiryErrorDialog(
                    activity,
                    R.string.lc_miss_inquiry_faild_to_resume,
                    R.string.lc_error_text_unexpectedError
                )
            }
        }
    }
}

/**
 * Name of the staff or IVR an inquiry is routed to, with "" when it cannot be found. IVR
 * destinations return their display name even without a context. Otherwise the first staff target
 * is resolved, first against the signed-in user's own profile and then through `ContactUtils`.
 */
suspend fun getStaffNameFromInquiry(context: Context?, inquiry: BaseInquiry?): String {
    val destinatinonType = inquiry?.currentDestination?.types?.firstOrNull()
    // Only the first destination type is checked; an IVR without a display name falls through to
    // the staff lookup.
    if (LiveConnectDestinationType.IVR == destinatinonType) {
        inquiry?.currentDestination?.displayName?.let {
            return it
        }
    }

    if (context == null) {
        return ""
    }

    // The service name is read before the null checks below because it is needed for the contact
    // lookup.
    val serviceName = getCurrentServiceName(context)

    if (inquiry == null) return ""

    val currentDestination = inquiry.currentDestination ?: return ""
    val staffTargets = currentDestination.staffTargets
    if (staffTargets.isNullOrEmpty()) {
        return ""
    }
    // Only the first target is used; for example, targets ["a", "b"] resolve the name of "a".
    val staffEid = staffTargets[0]

    // check my eid
    val currentUser = LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser
    // The current user may not be in the contact list, so their own profile is used; if it is
    // unavailable, the contact lookup below still runs.
    if (staffEid == currentUser?.eId) {
        currentUser?.getProfile(false)?.let {
            return getUserNameFromProfile(it)
        }
    }

    return ContactUtils.getContact(serviceName, staffEid)?.getFormattedName() ?: ""
}

/**
 * Same lookup as `getStaffNameFromInquiry`, but for `originalDirectStaffEid` and without the IVR
 * shortcut; it returns "" when the context, the inquiry or the eid is missing.
 */
suspend fun getOriginalDirectStaffNameFromInquiry(context: Context?, inquiry: BaseInquiry?): String {
    if (context == null) {
        return ""
    }

    val serviceName = getCurrentServiceName(context)

    if (inquiry == null) return ""

    val originalStaffEid = inquiry.originalDirectStaffEid
    if (originalStaffEid.isNullOrEmpty()) {
        return ""
    }

    // check my eid
    val currentUser = LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser
    if (originalStaffEid == currentUser?.eId) {
        currentUser?.getProfile(false)?.let {
            return getUserNameFromProfile(it)
        }
    }

    return ContactUtils.getContact(serviceName, originalStaffEid)?.getFormattedName() ?: ""
}

/**
 * Contact of the first staff target of the current destination, or null when there is no inquiry,
 * destination, target or matching contact.
 */
fun getStaffContactFromDirectRouteInquiry(
    serviceName: String,
    inquiry: LiveConnectInquiry?
): M800Contact? {
    return inquiry?.currentDestination?.staffTargets?.firstOrNull()?.let {
        ContactUtils.getContact(serviceName, it)
    }
}

/**
 * Opens the detail page of a missed inquiry, filled in from the inquiry and its visitor profile.
 */
suspend fun navigateToMissInquiryDetailPage(context: Context?, inquiry: LiveConnectInquiry) {
    val visitorProfile = getVisitorProfileFromInquiry(inquiry)
    val visitorName = getVisitorNameFromVisitorProfile(visitorProfile)
    // Resolved for every inquiry, but stored below only when the inquiry uses direct staff
    // routing.
    val toStaffName = getStaffNameFromInquiry(context, inquiry)
    // Navigate to inquiry detail page
    val data = InquiryData(
        inquiry = inquiry,
        inquiryId = inquiry.id,
        inquiryChannel = inquiry.channelType,
        isDirectHunting = inquiry.isDirectStaffRouting,
        visitorEid = inquiry.visitor?.eId,
        visitorName = visitorName,
        initStaffName = if (inquiry.isDirectStaffRouting) toStaffName else null,
        time = inquiry.updatedTime().time,
        talkingTime = 0L,
        location = getLocationString(context, visitorProfile),
        sourceLink = inquiry.sourceLink,
        room = null,
        firstName = visitorProfile?.firstName,
        lastName = visitorProfile?.lastName,
        avatarUrl = visitorProfile?.avatarUri?.toString(),
        fromPstn = visitorProfile?.fromPstn,
        lastPickupStaffName = if (inquiry.isDirectStaffRouting) toStaffName else null
    )
    // The status is fixed to MISSED and `room` is left null, so the page works from `InquiryData`
    // alone.
    LiveConnectUIManager.getNavigator().presentPage(
        Page.INQUIRY_DETAIL,
        InquiryDetailPageArgs(
            inquiryData = data,
            inquiryStatus = LiveConnectInquiryStatus.MISSED,
            mode = InquiryDetailFragment.Mode.DETAIL
        )
    )
}

/**
 * Builds chat room arguments for reading a past inquiry. The room is made locally by
 * `createInquiryRoom` rather than fetched, and `loadMessageInquiryId` ties message loading to this
 * inquiry's id.
 */
fun createInquiryHistoryRoomArgs(
    inquiry: LiveConnectInquiry,
    profile: LiveConnectVisitorProfile?,
    serviceName: String
): LiveConnectChatRoomPageArgs {
    val visitorName = getVisitorNameFromVisitorProfile(profile)
    return LiveConnectChatRoomPageArgs(
        roomInfo = ChatRoomInfo(
            roomId = inquiry.roomId,
            createInquiryRoom(inquiry, serviceName)
        ),
        profileInfo = ChatProfileInfo(
            eId = profile?.eid ?: "",
            userName = visitorName
        ),
        inquiryInfo = ChatInquiryInfo(
            inquiry = inquiry
        ),
        inquiryOperationInfo = ChatInquiryOperationInfo(
            loadMessageInquiryId = inquiry.id
        )
    )
}

/**
 * Builds an inquiry-type room in memory from the inquiry's ids and created and updated times, with
 * no members. The remaining constructor arguments are positional, so they must keep the order of
 * the `RoomInfo`, `RoomProperties` and `M800RoomImpl` constructors.
 */
private fun createInquiryRoom(inquiry: LiveConnectInquiry, serviceName: String): LiveConnectRoom {
    val roomImpl = M800RoomImpl(
        serviceName,
        inquiry.roomId,
        RoomInfo(
            inquiry.createdTime(),
            null,
            null,
            null,
            0,
            false,
            M800RoomType.INQUIRY.value,
            inquiry.updatedTime(),
            null
        ),
        emptyList(),
        RoomProperties(
            null, null, null, null, null, 0, false, null, true, null,
            false
        ),
        HistoryProperties(null, null, null, null),
        null,
        null,
        null,
        null,
        null
    )
    val room = LiveConnectRoomImpl(serviceName, roomImpl)
    // Attaches the inquiry so that code reading the room can get it from the room.
    room.setInquiry(inquiry)
    return room
}

/**
 * Loads a room by id on the IO dispatcher and replaces the current page with its chat page.
 */
fun handlePickedUpInquiryToChatroom(serviceName: String, roomId: String) {
    CoroutineScope(Dispatchers.IO).launch {
        // Turns the room manager's callback into an awaitable result; the room is null when there
        // is no room manager or the lookup delivers none, and the callback's error is ignored.
        val room = deferize<LiveConnectRoom?> { roomDeferred ->
            val roomManager = LiveConnectCore.getDefaultInstance()?.roomManager
            if (roomManager == null) {
                roomDeferred.complete(null)
            } else {
                roomManager.getRoomById(roomId) { result, _ ->
                    roomDeferred.complete(result)
                }
            }
        }.await()

        // The visitor details come from the room's active inquiry; with a null room, every profile
        // field below is built from nulls.
        val activeInquiry = room?.activeInquiry
        val visitorProfile = activeInquiry?.visitor?.profile

        val args = LiveConnectChatRoomPageArgs(
            roomInfo = ChatRoomInfo(roomId, room),
            profileInfo = ChatProfileInfo(
                eId = visitorProfile?.eid,
                userName = getVisitorNameFromVisitorProfile(visitorProfile),
                avatarUrl = visitorProfile?.avatarUri.toString()
            ),
            inquiryInfo = ChatInquiryInfo(
                inquiry = activeInquiry
            )
        )

        // Uses `closeAndPresentPage`, so the chat replaces the current page instead of being
        // pushed on top of it.
        LiveConnectUIManager.getNavigator().closeAndPresentPage(
            Page.INQUIRY_CHAT,
            args,
            exitAnim = R.anim.lc_anim_fragment_fade_out_translate_exit
        )
    }
}

/**
 * Reports a pickup to analytics, classified by channel, routing and platform. A null context sends
 * nothing.
 */
fun LiveConnectInquiry.sendInquiryPickupEventLog(context: Context?, mcSource: M800AnalyticsParam.McSource) {
    if (context == null) {
        return
    }
    val isCall = channelType == LiveConnectChannelType.CALL
    val isDirect = isDirectStaffRouting

    // Example: a CALL inquiry with direct routing gives DIRECT_CALL, and a chat with broadcast
    // routing gives BROADCAST_CHAT.
    val enquiryType = if (isCall) {
        if (isDirect) M800AnalyticsParam.EnquiryType.DIRECT_CALL else M800AnalyticsParam.EnquiryType.BROADCAST_CALL
    } else if (isDirect) M800AnalyticsParam.EnquiryType.DIRECT_CHAT else M800AnalyticsParam.EnquiryType.BROADCAST_CHAT

    // Both MAAIICONNECT and any unlisted omni type are reported as CINNOX.
    val platformType = when(this.omniType) {
        LiveConnectOmniType.WHATSAPP -> M800AnalyticsParam.ChannelType.WHATS_APP
        LiveConnectOmniType.WECHAT -> M800AnalyticsParam.ChannelType.WE_CHAT
        LiveConnectOmniType.LINE -> M800AnalyticsParam.ChannelType.LINE
        LiveConnectOmniType.FACEBOOK -> M800AnalyticsParam.ChannelType.FACEBOOK
        LiveConnectOmniType.WOZTELL -> M800AnalyticsParam.ChannelType.WOZTELL
        LiveConnectOmniType.MAAIICONNECT -> M800AnalyticsParam.ChannelType.CINNOX
        LiveConnectOmniType.EMAIL -> M800AnalyticsParam.ChannelType.EMAIL
        else -> M800AnalyticsParam.ChannelType.CINNOX
    }

    LiveConnectAnalytics.sendInquiryPickup(context, mcSource, enquiryType, platformType, id)
}

fun getInquiryOpenStatusSet() = InquiryOpenStatusSet

fun getInquiryWaitStatusSet() = InquiryWaitStatusSet

fun getInquiryHandlingStatusSet() = InquiryHandlingStatusSet

val inquiryOpenStatusSet
    @JvmName("inquiryOpenStatusSet") get() = InquiryOpenStatusSet

val inquiryWaitStatusSet
    @JvmName("inquiryWaitStatusSet") get() = InquiryWaitStatusSet

val inquiryHandlingStatusSet
    @JvmName("inquiryHandlingStatusSet") get() = InquiryHandlingStatusSet

/**
 * True only for WAITVISITORREPLY and NOTAVAILABLE.
 */
fun isInquiryInWaitStatus(status: LiveConnectInquiryStatus) = status in InquiryWaitStatusSet

/**
 * PENDING, and any other status not listed here, are not visible.
 */
fun isInquiryVisible(status: LiveConnectInquiryStatus): Boolean = when (status) {
    LiveConnectInquiryStatus.ONGOING,
    LiveConnectInquiryStatus.TRANSFERRING,
    LiveConnectInquiryStatus.GROUPED,
    LiveConnectInquiryStatus.MISSED,
    LiveConnectInquiryStatus.CLOSED,
    LiveConnectInquiryStatus.WAITVISITORREPLY,
    LiveConnectInquiryStatus.NOTAVAILABLE -> true
    else -> false
}

/**
 * True for GROUPED, MISSED or CLOSED; a null status gives false.
 */
fun isNeedLoadInquiryHistory(status: LiveConnectInquiryStatus?) =
    status == LiveConnectInquiryStatus.GROUPED || status == LiveConnectInquiryStatus.MISSED || status == LiveConnectInquiryStatus.CLOSED

/**
 * The address depends on the email source; any other source type gives "".
 */
fun LiveConnectVendorDataEmail.getEmailAddressBySourceType() = when (sourceType) {
    LiveConnectVendorDataEmailSourceType.FORWARDING -> mtaEmailAddress
    LiveConnectVendorDataEmailSourceType.OWNDOMAIN -> externalEmailAddress
    else -> ""
}

/**
 * SIP and PHONE share the phone label; the `when` is exhaustive over `LiveConnectDestinationType`.
 */
@StringRes
fun LiveConnectDestinationType.getStringId() = when (this) {
    LiveConnectDestinationType.SIP, LiveConnectDestinationType.PHONE -> R.string.lc_inqiury_destination_type_phone
    LiveConnectDestinationType.STAFF -> R.string.lc_inqiury_destination_type_staff
    LiveConnectDestinationType.TRUNK -> R.string.lc_inqiury_destination_type_trunk
    LiveConnectDestinationType.CHATBOT -> R.string.lc_inqiury_destination_type_chatbot
    LiveConnectDestinationType.IVR -> R.string.lc_inqiury_destination_type_ivr
}

/**
 * Label for an inquiry handled by an IVR: a fixed call-system string for an ACD bot, otherwise the
 * destination display name. Any other handler type, or a missing display name, gives null.
 */
fun getIvrDisplayName(context: Context, inquiry: LiveConnectInquiry?): String? {
    if (MaaiiConnectInquiryHandlerType.IVR == inquiry?.inquiryHandlerType) {
        if (LiveConnectBotType.ACD == inquiry?.inquiryBotType) {
            return context.getString(R.string.call_calllog_summary_callsystem)
        } else {
            inquiry?.currentDestination?.displayName?.let {
                return it
            }
        }
    }
    return null
}

/**
 * Same logic for `BaseInquiry`; keep both overloads in step.
 */
fun getIvrDisplayName(context: Context, inquiry: BaseInquiry?): String? {
    if (MaaiiConnectInquiryHandlerType.IVR == inquiry?.inquiryHandlerType) {
        if (LiveConnectBotType.ACD == inquiry?.inquiryBotType) {
            return context.getString(R.string.call_calllog_summary_callsystem)
        } else {
            inquiry?.currentDestination?.displayName?.let {
                return it
            }
        }
    }
    return null
}

/**
 * Name of the last handler. An IVR label wins over everything else. Otherwise a handle target that
 * differs from `pstnSipHandleTarget` is resolved as a contact name, and in all other cases
 * `pstnSipHandleTarget` itself is returned.
 */
fun getLastPickupName(context: Context, inquiry: LiveConnectInquiry?, serviceName: String): String? {
    var userName: String? = null
    val handleTarget = inquiry?.handleTarget
    userName = if (getIvrDisplayName(context, inquiry) != null) {
        getIvrDisplayName(context, inquiry)
    } else if (handleTarget != null && handleTarget != inquiry?.pstnSipHandleTarget) {
        ContactUtils.getContact(serviceName, handleTarget)?.getFormattedName()
    } else {
        inquiry?.pstnSipHandleTarget
    }
    return userName
}

/**
 * Same logic as the `LiveConnectInquiry` overload, applied to `BaseInquiry`.
 */
fun getLastPickupName(context: Context, inquiry: BaseInquiry?, serviceName: String): String? {
    var userName: String? = null
    val handleTarget = inquiry?.handleTarget
    userName = if (getIvrDisplayName(context, inquiry) != null) {
        getIvrDisplayName(context, inquiry)
    } else if (handleTarget != null && handleTarget != inquiry?.pstnSipHandleTarget) {
        ContactUtils.getContact(serviceName, handleTarget)?.getFormattedName()
    } else {
        inquiry?.pstnSipHandleTarget
    }
    return userName
}

fun LiveConnectInquiry.getWoztelPlatformType(): LiveConnectWoztellPlatformType?{
    return this.vendorData?.woztel?.platformType
}

/**
 * A visitor counts as WhatsApp either on the WhatsApp omni channel or on WOZTELL with a WhatsApp
 * platform type.
 */
fun LiveConnectInquiry.isWhatsappVisitor(): Boolean {
    if (this.omniType == LiveConnectOmniType.WHATSAPP) {
        return true
    } else {
        if (this.omniType == LiveConnectOmniType.WOZTELL) {
            val woztellPlatformType = this.vendorData?.woztel?.platformType
            if (woztellPlatformType == LiveConnectWoztellPlatformType.WHATSAPP) {
                return true
            }
        }
    }
    return false
}

/**
 * Display location of an inquiry's visitor. It returns null when there is no context or inquiry;
 * `LocationUtils` formats the subdivision and country.
 */
fun getLocationString(context: Context?, inquiry: BaseInquiry?): String? {
    if (context == null || inquiry == null) {
        return null
    }
    val locationDetail = inquiry.locationDetail
    // Example: a regionCode of "" or null falls back to `visitorLocation`, while a non-empty code
    // is used as the country.
    val country = locationDetail?.regionCode.let {
        if (it.isNullOrEmpty()) {
            inquiry.visitorLocation
        } else {
            // prefer the region code over the plain visitor location
            locationDetail?.regionCode
        }
    }
    return LocationUtils.getDisplayLocationName(
        context,
        locationDetail?.subDivision,
        country
    )
}

/**
 * Same as the inquiry overload, but reads the location from the visitor profile.
 */
fun getLocationString(
    context: Context?,
    visitorProfile: LiveConnectVisitorProfile?
): String? {
    if (context == null || visitorProfile == null) {
        return null
    }
    val locationDetail = visitorProfile.locationDetail
    val country = locationDetail?.regionCode.let {
        if (it.isNullOrEmpty()) {
            visitorProfile.location
        } else {
            // prefer the region code over the plain visitor location
            locationDetail?.regionCode
        }
    }
    return LocationUtils.getDisplayLocationName(
        context,
        locationDetail?.subDivision,
        country
    )
}

/**
 * Treats null, "" and "*" as no location and returns the string unchanged otherwise.
 */
fun String?.getLocationString(): String?{
    if (this.isNullOrEmpty() || this == "*") {
        return null
    }
    return this
}

/**
 * Assumes a default core and a signed-in user; if either is missing, the `!!` throws a
 * NullPointerException.
 */
fun hasJoinedInquiry(inquiry: BaseInquiry): Boolean {
    val eid = LiveConnectCore.getDefaultInstance()!!.authenticationManager.currentUser!!.eId
    return inquiry.activeJoinedStaffList.any { it == eid }
}

/**
 * Joins the staff targets of all alternative destinations in order, skipping destinations without
 * targets and keeping duplicates.
 */
fun BaseInquiry.getAlternativeDestinationStaffs(): List<String> {
    return this.alterDestinations.mapNotNull { it.staffTargets }.flatten()
}

/**
 * True when a pending inquiry started as a call, or when it is being transferred to a call.
 */
fun isLatestChannelTypeCall(
    initChannelType: LiveConnectChannelType?,
    inquiryStatus: LiveConnectInquiryStatus?,
    transferChannelType: LiveConnectChannelType?
): Boolean {
    // Example: initChannelType CHAT, status TRANSFERRING and transfer type CALL give true; CALL
    // with status ONGOING gives false.
    return (initChannelType == LiveConnectChannelType.CALL && inquiryStatus == LiveConnectInquiryStatus.PENDING) ||
        (inquiryStatus == LiveConnectInquiryStatus.TRANSFERRING && transferChannelType == LiveConnectChannelType.CALL)
}

/**
 * The IVR-park extended targets are checked first, then the transfer targets; a null list counts
 * as not a target.
 */
fun BaseInquiry.isTransferTarget(currentUserEid: String?): Boolean {
    if (this.hasIvrPark()) {
        val ivrParkExtendedStaffTargets = this.getIvrParkExtendedStaffTargets()
        if (ivrParkExtendedStaffTargets != null && ivrParkExtendedStaffTargets.contains(currentUserEid)) {
            return true
        }
    }
    val transferInquiryStaffTargets = this.getTransferInquiryStaffTargets()
    return transferInquiryStaffTargets != null && transferInquiryStaffTargets.contains(currentUserEid)
}

/**
 * Example: displayName "Support" and number "100" give "Support_100" on one line or "Support\n100"
 * otherwise; a blank name gives "100".
 */
fun LiveConnectAccessNumber.getFullDisplayName(singleLine: Boolean = true): String? {
    return if (this.displayName.isNullOrBlank()) {
        // If display name equal to null or blank then display the number only
        this.number
    } else {
        if (singleLine) {
            "${this.displayName}_${this.number}"
        } else {
            "${this.displayName}\n${this.number}"
        }
    }
}

/**
 * Reads the advanced routing flag of the access number or of the social channel, whichever kind
 * this inquiry is; the access number check comes first. Other channels and a null receiver give
 * false. The outcome is logged each time.
 */
fun BaseInquiry?.isNewRoutingActivated(): Boolean {
    var result = false
    val isAccessNumberType = this?.isAccessNumberChannel() ?: false
    val isSocialType = this?.isSocialChannel() ?: false
    val log: String
    if (isAccessNumberType) {
        result = this?.baseInquiry?.accessNumber?.advancedRoutingSetting?.enabled ?: false
        log = "isNewRoutingActivated, isAccessNumberChannel, result = $result"
    } else if (isSocialType) {
        result = this?.baseInquiry?.channel?.advancedRoutingSetting?.enabled ?: false
        log = "isNewRoutingActivated, isSocialChannel, result = $result"
    } else {
        log = "isNewRoutingActivated, not support channel, result = $result"
    }
    logger.i("LC#" + BaseInquiry::class.getLogTag(), log)
    return result
}

/**
 * SIMULTANEOUS counts, and so does ROUND_ROBIN with a `notifyCount` of -1.
 */
fun LiveConnectDestination.isSimultaneous(): Boolean {
    return strategyType == RoutingStrategyType.SIMULTANEOUS ||
        (strategyType == RoutingStrategyType.ROUND_ROBIN && notifyCount == -1)
}

/**
 * Localized strategy label, or "" for an unknown strategy type.
 */
private fun LiveConnectDestination.getDistributionMethod(context: Context): String {
    // `isSimultaneous` is checked first, so ROUND_ROBIN with a `notifyCount` of -1 is labelled
    // simultaneous rather than round robin.
    val distributionRes = if (isSimultaneous()) {
        R.string.text_simultaneous
    } else if (strategyType == RoutingStrategyType.ROUND_ROBIN) {
        R.string.text_round_robin
    } else if (strategyType == RoutingStrategyType.MOST_IDLE) {
        R.string.text_most_idle
    } else if (strategyType == RoutingStrategyType.FIXED_ORDER) {
        R.string.text_fixed_order
    } else {
        null
    }
    return distributionRes?.let { context.getString(it) } ?: ""
}

/**
 * Example: a queue named "Sales" with a most-idle strategy gives "Sales (" followed by the
 * most-idle label and ")".
 */
fun LiveConnectDestination.getQueueDistributionName(context: Context): String {
    return "$displayName (${getDistributionMethod(context)})"
}

/**
 * Appends a queue suffix for QUEUE destinations. Otherwise it appends a service group suffix when
 * any of the destination's types is PHONE, STAFF or TRUNK, and nothing in other cases.
 */
fun LiveConnectDestination.getNameAndCategory(context: Context): String {
    val additionType = if (category == DestinationCategory.QUEUE) {
        " - ${context.getString(R.string.tab_title_queue)}"
    } else {
        types?.firstOrNull { it.isServiceGroup() }?.let {
            " - ${context.getString(R.string.text_service_group)}"
        } ?: ""
    }
    return "$displayName$additionType"
}

/**
 * SIP, CHATBOT and IVR are not treated as service groups.
 */
private fun LiveConnectDestinationType.isServiceGroup(): Boolean {
    return this == LiveConnectDestinationType.PHONE
        || this == LiveConnectDestinationType.STAFF
        || this == LiveConnectDestinationType.TRUNK
}
