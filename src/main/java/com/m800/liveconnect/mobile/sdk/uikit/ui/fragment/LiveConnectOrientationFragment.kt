package com.m800.liveconnect.mobile.sdk.uikit.ui.fragment

import android.content.res.Configuration
import androidx.annotation.LayoutRes
import com.m800.liveconnect.mobile.sdk.uikit.ui.passcode.PassCodeManager

/**
 * A page that may turn with the device and takes the configuration change itself instead of being
 * recreated. The pass code dialog is shown again after each turn; a page where it must not appear
 * overrides handleShowPassCodeDialog.
 */
abstract class LiveConnectOrientationFragment(@LayoutRes contentLayoutId: Int = 0) :
    LiveConnectBaseFragment(contentLayoutId) {

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        handleShowPassCodeDialog()
    }

    open fun handleShowPassCodeDialog() {
        PassCodeManager.getInstance()?.showPassCodeDialog()
    }
}
