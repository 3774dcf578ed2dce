/*
 * Maps a third-party call-control result onto the network banner: true shows the poor-network
 * toast, and false hides the banner.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import android.view.View

internal fun LiveConnectCallFragment.display3pccFailedUI(isDisplayPoorNetwork: Boolean) {
    if (isDisplayPoorNetwork) {
        displayPoorNetworkToast()
    } else {
        mBinding.vNetworkStatus.root.visibility = View.GONE
    }
}
