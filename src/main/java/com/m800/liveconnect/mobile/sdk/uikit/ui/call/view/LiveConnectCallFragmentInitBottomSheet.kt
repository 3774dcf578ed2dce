/*
 * Sets up the record button in the call's bottom sheet. It first suspends until the fragment
 * reports the button's visibility, then applies it and wires a click handler on the main
 * dispatcher. On click, the billing flag decides between starting a recording and showing an
 * upgrade dialog. Recording failures are routed by error code to a toast plus an upgrade prompt,
 * or to an alert. recordBtn must hold a TextView, or the casts throw, and start must be called
 * from a coroutine.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import android.content.Context
import android.widget.TextView
import android.widget.Toast
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectToast
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

internal class LiveConnectCallFragmentInitBottomSheet(
    private val fragment: LiveConnectCallFragment,
    private val recordBtn: Ref.ObjectRef<*>,
    private val context: Context?
) {
    suspend fun start() {
        val recordBtnVisibility = Ref.IntRef()

        // Waits for the fragment's visibility value before touching the view, so the button is
        // never shown with a stale state.
        recordBtnVisibility.element = deferize<Int> {
            complete(fragment.getRecordBtnVisibility())
        }.await()

        withContext(Dispatchers.Main) {
            (recordBtn.element as TextView).visibility = recordBtnVisibility.element
            (recordBtn.element as TextView).setOnClickListener {
                // Only an explicit true allows recording. Both false and a not-yet-set null fall
                // through to the upgrade dialog.
                val recordError = UpgradeManager.isAudioCallRecordingBillingEnable.value

                if (recordError == true) {
                    // Error codes other than the two handled below are ignored.
                    fragment.mViewModel.startRecording(listener = { errorCode, throwable ->
                        when (errorCode) {
                            // recording failed for lack of storage
                            "9012005" -> {
                                // Without a context the toast is skipped, but the upgrade dialog
                                // is still requested.
                                if (context != null) {
                                    LiveConnectToast.makeText(
                                        context,
                                        R.string.lc_call_toast_recordingFail_storage_message,
                                        R.drawable.call_recording,
                                        R.color.black,
                                        Toast.LENGTH_SHORT
                                    )?.show()
                                }
                                fragment.mViewModel.setUpgradePlanDialog(
                                    fragment.mViewModel.currentCallSession,
                                    Upgrade.CALL_RECORDING_STORAGE
                                )
                            }
                            // recording not supported for this call
                            "9012007" -> {
                                LiveConnectAlertDialogBuilder(
                                    context,
                                    R.style.LiveConnectAlertDialogSingleButtonTheme
                                ).setTitle(R.string.lc_call_alert_recording_not_support_title)
                                    .setMessage(R.string.lc_call_alert_recording_pstn_not_support_message)
                                    .setPositiveButton(R.string.lc_common_text_OK, null)
                                    .show()
                            }
                        }
                    })
                } else {
                    UpgradeManager.showUpgradeDialog(context, Upgrade.CALL_RECORDING)
                }
                // Dismissal runs right after the branch on every click, without waiting for the
                // recording result.
                fragment.bottomSheetDialog.dismiss()
            }
        }
    }
}
