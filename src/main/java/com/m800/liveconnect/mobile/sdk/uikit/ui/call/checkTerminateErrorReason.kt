/*
 * Logs a call's termination reason on the main thread and reacts to its status and cause codes
 * with a dialog, toast or intent. The no-balance dialog check applies to every call. The other
 * checks apply only to outgoing calls, and there only the first matching branch runs. A null
 * reason does nothing.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.sendOutgoingCallNotAvailableIntent
import com.m800.liveconnect.mobile.sdk.uikit.utils.sendOutgoingCallNotFoundIntent
import com.m800.liveconnect.mobile.sdk.uikit.utils.showBlockCnCallWarningDialog
import com.m800.sdk.call.internal.wrapper.CinnoxCallTerminatedReason
import com.m800.sdk.core.util.LiveConnectActivityStateMonitor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun LiveConnectCallController.checkTerminateErrorReason(
    reason: CinnoxCallTerminatedReason?,
    isOutGoingCall: Boolean
) {
    // Work is launched in a new main-dispatcher scope, so the function returns at once and any UI
    // shows later on the main thread.
    CoroutineScope(Dispatchers.Main).launch {
        if (reason == null) {
            return@launch
        }
        reason.let {
            logger.i(
                TAG,
                "checkTerminateErrorReason result = ${reason.terminatedResult}, status code = ${reason.statusCode}, cause code = ${reason.causeCode} "
            )
            // This check is separate from the when below, so it can also fire for an outgoing
            // call; cause 8200999 with status 0 matches none of the later branches.
            if (it.causeCode == 8200999 && reason.statusCode == 0) {
                showNoBalanceEndCallDialog(0)
            }
            if (isOutGoingCall) {
                // Branches are tried in order, so cause codes 9017007 and 9017008 win over the
                // status-code checks.
                when {
                    reason.causeCode == 9017007 -> {
                        UpgradeManager.showUpgradeDialog(Upgrade.CALL_NO_BALANCE)
                    }

                    reason.causeCode == 9017008 -> {
                        UpgradeManager.showCallEndNoCreditToast()
                    }

                    // && binds tighter than ||, so status 484 matches with any cause code, while
                    // status 404 needs cause 1.
                    reason.statusCode == 404 && reason.causeCode == 1 || reason.statusCode == 484 -> {
                        sendOutgoingCallNotFoundIntent()
                    }

                    reason.statusCode == 480 && reason.causeCode == 20 -> {
                        sendOutgoingCallNotAvailableIntent()
                    }

                    reason.statusCode == 500 && reason.causeCode == 9011109 -> {
                        // When no activity is current, nothing is shown for this case.
                        LiveConnectActivityStateMonitor.currentActivity?.let { activity ->
                            activity.showBlockCnCallWarningDialog()
                        }
                    }
                }
            }
        }
    }
}
