/*
 * After a failed 3pcc step, poor network shows a toast; otherwise the status banner is hidden only
 * while presence is connected.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import android.view.View

internal suspend fun AudioCallProxy.display3pccFailedUi(isPoorNetwork: Boolean) {
    if (isPoorNetwork) {
        displayPoorNetworkToast()
    } else if (isPresenceConnected) {
        mBinding.layoutCallMiddleViewBackground.vNetworkStatus.root.visibility = View.GONE
    }
}
