/*
 * Refreshes the audio call UI when recording starts or stops.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.sdk.call.internal.api.M800CallSession

internal suspend fun AudioCallProxy.recordingChanged(
    session: M800CallSession,
    isRecording: Boolean
) {
    // On either change the warning is hidden first, and the bottom sheet is rebuilt from the
    // session state and silence flag before any start-only work.
    setRecordingWarningVisibility(false)
    updateBottomSheet(session.state, isRecording, session.isSilenceRecording)
    if (isRecording) {
        val callInfo = mAudioCallViewModel.currentCallInfo
        // Start-only work runs only for a known call that is not a conference, so a null call info
        // or a conference skips the silence option and the snackbar.
        if (callInfo != null && !callInfo.isConferenceCall) {
            if (!isSupportSilenceRecording) {
                mBinding.layoutCallActionBottomDrawer.layoutCallActionBottomSheet.tvSilenceRecord.visibility = View.GONE
            } else {
                mBinding.layoutCallActionBottomDrawer.layoutCallActionBottomSheet.tvSilenceRecord.visibility = View.VISIBLE
            }
            // A null context skips the snackbar, and the safe call covers makeText returning null.
            context?.let { appCompatActivity ->
                LiveConnectSnackBar.makeText(
                    appCompatActivity,
                    R.string.lc_call_noti_recordingStated,
                    R.drawable.call_recording,
                    R.color.black,
                    Snackbar.LENGTH_SHORT
                )?.show()
            }
        }
    }
}
