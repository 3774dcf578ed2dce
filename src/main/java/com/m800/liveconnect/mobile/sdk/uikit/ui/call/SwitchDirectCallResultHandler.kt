/*
 * Handles the outcome of switching a direct call to a conference, reacting to each part
 * separately. Invalid invitee numbers raise the block warning, an insufficient balance raises the
 * balance dialog, and any error is logged, so one result can trigger several of these.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.showBlockCnCallWarningDialog
import com.m800.liveconnect.mobile.sdk.uikit.utils.showInsufficientBalanceNormalDialog
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.room.SwitchConferenceResult
import com.m800.sdk.core.util.LiveConnectActivityStateMonitor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SwitchDirectCallResultHandler(
    private val scope: CoroutineScope
) : (SwitchConferenceResult?, Throwable?) -> Unit {
    override fun invoke(result: SwitchConferenceResult?, error: Throwable?) {
        val invalidNumbers = result?.invalidNumbers ?: emptyList<String>()

        if (invalidNumbers.isNotEmpty()) {
            // Posted to the main dispatcher because the result can arrive on another thread; no
            // dialog appears without a current activity.
            CoroutineScope(Dispatchers.Main).launch {
                LiveConnectActivityStateMonitor.currentActivity
                    ?.let { activity -> activity.showBlockCnCallWarningDialog(true) }
            }
        }

        // 8200999: API error reported when the balance is insufficient
        if ((error as? M800ApiErrorException)?.code
            == 8200999
            || result?.isInviteeOutOfBalance == true) {
            // Either the error code or the invitee balance flag leads to this same dialog.
            showInsufficientBalanceNormalDialog()
        }

        // Logging only; the dialogs above are already decided regardless of the error.
        if (error != null) {
            logger.e("LC#CoroutineScope", " switchDirectCallToConference failed ${error.message}")
        }
    }
}
