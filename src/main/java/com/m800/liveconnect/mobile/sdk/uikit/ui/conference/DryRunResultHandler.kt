/*
 * Turns the outcome of a dry-run eligibility check into one UI action, posted through the given
 * Handler so the dialogs and the runnable run on that handler's thread. The error's API code picks
 * the branch: 7780401 opens the upgrade dialog, an allowed result runs the runnable, and anything
 * else shows a call-in-progress alert when a context is present.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import android.content.Context
import android.os.Handler
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.sdk.core.internal.error.M800ApiErrorException

internal class DryRunResultHandler(
    private val handler: Handler,
    private val context: Context?,
    private val runnable: Runnable
) : (Boolean?, Throwable?) -> Unit {

    override fun invoke(eligibility: Boolean?, error: Throwable?) {
        handler.post {
            // A null error or one that is not an M800ApiErrorException maps to 0, so it falls
            // through to the eligibility test; an IOException with eligibility null still runs the
            // runnable.
            val apiErrorCode = (error as? M800ApiErrorException)?.code ?: 0
            if (apiErrorCode == 7780401) {// code for account upgrade
                UpgradeManager.showUpgradeDialog(Upgrade.CONFERENCE_CALL_ENABLE)
            } else if (apiErrorCode != 7780600 && (eligibility == null || eligibility)) {
                // 4030000 passes the outer test but ends the posted block with no dialog and no
                // run.
                if (apiErrorCode == 4030000) {
                    return@post
                }
                runnable.run()
            } else {
                // a call is already in progress or the dry run was rejected
                context?.let {
                    val builder = LiveConnectAlertDialogBuilder(it, R.style.LiveConnectAlertDialogSingleButtonTheme)
                        .setTitle(R.string.mc_call_in_progress)
                        .setMessage(R.string.lc_warning_message_conf_call_ongoing_message)
                        .setPositiveButton(R.string.lc_common_text_OK) { dialog, _ -> dialog.dismiss() }
                    builder.show()
                }
            }
        }
    }
}
