/*
 * Maps a call quality reading to the network status feedback on the audio call screen.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import android.view.View
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.common.CallQuality

internal suspend fun AudioCallProxy.displayNetworkStatus(quality: CallQuality) {
    when (quality) {
        CallQuality.NO_NETWORK -> displayNoNetworkToast()
        CallQuality.POOR -> {
            val state = mAudioCallViewModel.currentCallState.value
            // During a local or remote hold, poor quality shows no toast; the banner is only
            // hidden, and only while presence is connected.
            if (state == CinnoxCallSession.State.HELD || state == CinnoxCallSession.State.REMOTE_HELD) {
                if (isPresenceConnected) {
                    mBinding.layoutCallMiddleViewBackground.vNetworkStatus.root.visibility = View.GONE
                }
            } else {
                displayPoorNetworkToast()
            }
        }
        else -> {
            if (isPresenceConnected) {
                mBinding.layoutCallMiddleViewBackground.vNetworkStatus.root.visibility = View.GONE
            }
        }
    }
}
