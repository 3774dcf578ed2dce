/*
 * Chooses how a call-quality change appears on the fragment. No network shows the no-network
 * toast, poor quality shows the poor-network toast unless the call is held, and any other quality
 * hides the banner.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import android.view.View
import com.m800.sdk.core.call.LiveConnectCallQuality
import com.m800.sdk.core.call.LiveConnectCallState

internal fun LiveConnectCallFragment.displayNetworkStatus(newQuality: LiveConnectCallQuality) {
    when(newQuality) {
        LiveConnectCallQuality.NO_NETWORK -> displayNoNetworkToast()
        LiveConnectCallQuality.POOR -> {
            // A held call, held locally or remotely, suppresses the poor-quality warning. For
            // example, POOR while HELD hides the banner, while POOR while TALKING shows the toast.
            if (mViewModel.currentCallState.value == LiveConnectCallState.HELD || mViewModel.currentCallState.value == LiveConnectCallState.REMOTE_HELD) {
                mBinding.vNetworkStatus.root.visibility = View.GONE
            } else {
                displayPoorNetworkToast()
            }
        }
        else -> mBinding.vNetworkStatus.root.visibility = View.GONE
    }
}
