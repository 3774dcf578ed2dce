/*
 * Shows a short warning snackbar when a terminated call carries a known rejection custom cause.
 * Each cause maps to a localized message about the visitor's browser or microphone.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import com.google.android.material.snackbar.Snackbar
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.call.internal.wrapper.CinnoxCallTerminatedReason

internal fun AudioCallViewModel.showCustomCauseToast(terminatedReason: CinnoxCallTerminatedReason?) {
    logger.i("terminatedReason = $terminatedReason")

    // If there is no reason or no custom cause, nothing is shown.
    val customCause = terminatedReason?.customCause ?: return

    // customCause is a string matched against the enum constant names; for example,
    // "CALL_REJECTED_NO_MIC" selects the microphone-not-detected message.
    val messageResId = when (customCause) {
        M800CallSession.CallRejectedCustomCause.CALL_REJECTED_NOT_SUPPORT_WEBRTC.name -> {
            context.resources.getString(R.string.toast_visitor_browser_not_supported)
        }
        M800CallSession.CallRejectedCustomCause.CALL_REJECTED_NO_MIC_PERMISSION.name -> {
            context.resources.getString(R.string.toast_visitor_microphone_no_permission)
        }
        M800CallSession.CallRejectedCustomCause.CALL_REJECTED_NO_MIC.name -> {
            context.resources.getString(R.string.toast_visitor_microphone_not_detected)
        }
        else -> {
            // Any other cause returns here, so no toast is shown.
            return
        }
    }

    // makeWarningToast may return null, and then show is skipped.
    LiveConnectSnackBar.makeWarningToast(
        context,
        messageResId,
        Snackbar.LENGTH_SHORT
    )?.show()
}
