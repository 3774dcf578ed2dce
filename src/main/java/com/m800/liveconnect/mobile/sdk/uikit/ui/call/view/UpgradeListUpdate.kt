/*
 * Redraws the call UI from the current upgrade list, and uses an empty list when the observable
 * field holds null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import androidx.databinding.ObservableField

import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade

internal class UpgradeListUpdate(
    private val proxy: AudioCallProxy,
    private val upgradeList: ObservableField<List<Upgrade>>,
) {
    fun run() {
        proxy.updateUI(upgradeList.get() ?: ArrayList())
    }

}
