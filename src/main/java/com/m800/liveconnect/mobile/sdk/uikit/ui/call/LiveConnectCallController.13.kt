package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleObserver
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.conferencePreference.ConferencePreferenceManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCallManagerByService
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.core.util.LiveConnectActivityStateMonitor

class LiveConnectCallController : LifecycleObserver {

    private var otherCallDialog: AlertDialog? = null
    private var conferenceCallSettingDialog: AlertDialog? = null

    /**
     * Keyed by room id. LinkedHashMap keeps insertion order, so firstOrNull in
     * getHandlingConferenceRoomId returns the earliest-added conference call.
     */
    internal var handlingCallMap = LinkedHashMap<String, LiveConnectCallInfo>()

    interface CanHandleCallListener {
        fun onCheckResult(canHandleCall: Boolean)
    }

    enum class MultiCallHandleType {
        NO_ACTION, // No existing call session, just handle the call
        ALREADY_IN_HANDLING, // The call is already in handling
        TOO_MANY_DIRECT_CALL, // Too many direct call, hang-up the new call
        ALREADY_IN_OTHER_CALL, // There is another call session
        ACTIVELY_JOIN_CONFERENCE_CALL, // When start a call (not an inbound call), it can join the conference call
    }

    internal fun canHandleMoreCallCheckFlow(
        roomId: String,
        isNoMultiCall: Boolean,
        isIncoming: Boolean,
        isWarmingTransferCall: Boolean,
        isHandleByUserClick: Boolean,
        currentJoinStatus: ConferenceUtils.JOIN_CONFERENCE_MODE? = null,
        callback: CanHandleCallListener
    ) {
        // The decision depends on roomId, the multi-call flag, the warm-transfer flag and the join
        // status. isIncoming and isHandleByUserClick only affect which dialog is shown, if any.
        val handleType = getMultiCallHandleType(roomId, isNoMultiCall, isWarmingTransferCall, currentJoinStatus)
        getLogger().i("LC#${LiveConnectCallController::class.java.simpleName}", "canHandleMoreCall, roomId=$roomId, isNoMultiCall=$isNoMultiCall, isWarmingTransferCall = $isWarmingTransferCall,isIncoming=$isIncoming, handleType=$handleType")
        when (handleType) {
            MultiCallHandleType.NO_ACTION -> {
                callback.onCheckResult(true)
            }

            MultiCallHandleType.ALREADY_IN_HANDLING -> {
                showCall()
                callback.onCheckResult(false)
            }

            MultiCallHandleType.TOO_MANY_DIRECT_CALL -> {
                hangupCall(roomId, false)
                // The new call is hung up in every case. Only an outgoing call, or one the user
                // acted on, also gets the "no more call" dialog; an incoming call the user did not
                // click is dropped without any UI.
                if (isIncoming.not() || isHandleByUserClick) { // if the incoming call meets 'TOO_MANY_DIRECT_CALL' condition, just ignore the incoming call directly
                    // With no foreground activity, no dialog can be shown, so the callback reports
                    // false and the flow stops here.
                    val currentActivity = LiveConnectActivityStateMonitor.currentActivity ?: run { callback.onCheckResult(false); return }
                    LiveConnectAlertDialogBuilder(currentActivity, R.style.LiveConnectAlertDialogSingleButtonTheme)
                        .setMessage(R.string.lc_connection_dialog_noMoreCall)
                        .setPositiveButton(R.string.lc_common_text_OK, null)
                        .run {
                            // The dialog is shown on the UI thread. The callback below is still
                            // called right away on the calling thread, without waiting for the
                            // dialog.
                            currentActivity.runOnUiThread {
                                show()
                            }
                        }
                }
                callback.onCheckResult(false)
            }

            MultiCallHandleType.ALREADY_IN_OTHER_CALL -> {
                val currentActivity = LiveConnectActivityStateMonitor.currentActivity ?: run { callback.onCheckResult(false); return }
                // Dismisses any earlier "other call" dialog first, so that only one is ever
                // tracked in otherCallDialog before it is replaced.
                dismissOtherCallDialog()
                // Dialog creation and show run on the UI thread. The callback for this branch
                // fires later, from a button click.
                currentActivity.runOnUiThread {
                    var title = R.string.lc_call_dialog_alreadyInACall
                    var message = R.string.lc_call_dialog_alreadyInACall_description
                    var positiveBtn = R.string.lc_common_text_confirm
                    var negativeBtn = R.string.lc_common_text_cancel
                    if (isIncoming) {
                        title = R.string.lc_incoming_multicall_warning_title
                        message = R.string.lc_incoming_multicall_warning_msg
                        positiveBtn = R.string.lc_common_text_yes
                        negativeBtn = R.string.lc_common_text_no
                    }
                    otherCallDialog = LiveConnectAlertDialogBuilder(currentActivity, R.style.LiveConnectAlertDialogTheme)
                        .setTitle(title)
                        .setMessage(message)
                        .setCancelable(false)
                        .setNegativeButton(negativeBtn) { _, _ ->
                            hangupCall(roomId, true)
                            // The negative button hangs up this room's call and reports false. The
                            // callback is given exactly one result per button press.
                            callback.onCheckResult(false)
                        }
                        .setPositiveButton(positiveBtn) { _, _ ->
                            // Check again once the other calls have been released
                            unhandleAllCall { isUnhandled ->
                                if (isUnhandled) {
                                    // Re-runs the whole check once the other calls are released,
                                    // with isNoMultiCall and isWarmingTransferCall forced to false
                                    // and isHandleByUserClick forced to true. If the new check
                                    // again gives TOO_MANY_DIRECT_CALL, the "no more call" dialog
                                    // is shown even for an incoming call.
                                    canHandleMoreCallCheckFlow(roomId, false, isIncoming, false, true, currentJoinStatus, callback)
                                } else {
                                    callback.onCheckResult(false)
                                }
                            }
                        }.create()
                    otherCallDialog?.show()
                }
            }

            MultiCallHandleType.ACTIVELY_JOIN_CONFERENCE_CALL -> {
                handleConferenceCallSettingDialog(callback)
            }
        }
    }

    private fun dismissOtherCallDialog() {
        otherCallDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * Shows the camera/preview setting dialog before joining a conference. The callback gets true
     * on confirm and false on cancel; both buttons call closeCamera(false) first.
     */
    internal fun handleConferenceCallSettingDialog(callback: CanHandleCallListener) {
        val currentActivity = LiveConnectActivityStateMonitor.currentActivity ?: run { callback.onCheckResult(false); return }
        // Any dialog already showing is dismissed before a new one replaces the reference.
        conferenceCallSettingDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        currentActivity.runOnUiThread {
            var positiveBtn = R.string.lc_common_text_confirm
            var negativeBtn = R.string.lc_common_text_cancel
            conferenceCallSettingDialog = LiveConnectAlertDialogBuilder(currentActivity, R.style.LiveConnectAlertDialogTheme)
                .bindVideoView()
                .setCancelable(false)
                .setNegativeButton(negativeBtn) { _, _ ->
                    ConferencePreferenceManager.closeCamera(false)
                    callback.onCheckResult(false)
                    conferenceCallSettingDialog?.dismiss()
                }
                .setPositiveButton(positiveBtn) { _, _ ->
                    ConferencePreferenceManager.closeCamera(false)
                    callback.onCheckResult(true)
                    conferenceCallSettingDialog?.dismiss()
                }.create()
            conferenceCallSettingDialog?.show()
        }
    }

    fun isHandlingCall(): Boolean {
        // True when at least one call is tracked; an empty map means no call is being handled.
        return handlingCallMap.size > 0
    }

    fun getHandlingConferenceRoomId(): String? {
        return handlingCallMap.values.firstOrNull { it.isConferenceCall }?.roomId
    }

    /**
     * Returns null instead of an empty list when there is no call manager, no session list, or no
     * session whose room is being handled. Callers therefore test for null only.
     */
    private fun getHandlingCallSessionsFromCallManager(serviceName: String? = null): List<M800CallSession>? {
        val callManager = getCallManagerByService(serviceName) ?: return null
        val callSessions = callManager.callSessions ?: return null
        getLogger().i("LC#${LiveConnectCallController::class.java.simpleName}", "getHandlingCallSessionsFromCallManager,serviceName = $serviceName, callManager callSessions.size=${callSessions.size}")
        // Keeps only the manager's sessions whose roomId is tracked by this controller.
        val handlingCallSessions = callSessions.filter {
            isHandlingRoomId(it.callInfo.roomId)
        }
        return if (handlingCallSessions.isEmpty()) {
            getLogger().i("LC#${LiveConnectCallController::class.java.simpleName}", "getHandlingCallSessionsFromCallManager, no call session is in handling")
            null
        } else {
            getLogger().i("LC#${LiveConnectCallController::class.java.simpleName}", "getHandlingCallSessionsFromCallManager, handling callSessions.size==${handlingCallSessions.size}")
            handlingCallSessions
        }
    }

}
