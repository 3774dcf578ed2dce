/*
 * Navigates back through the UI manager's navigator whenever the observed value becomes true;
 * false values are ignored.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.keypad

import androidx.lifecycle.Observer
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager

internal object InviteToConferenceCallObserver : Observer<Boolean> {
    override fun onChanged(shouldGoBack: Boolean) {
        if (shouldGoBack) {
            LiveConnectUIManager.navigator.back()
        }
    }
}
