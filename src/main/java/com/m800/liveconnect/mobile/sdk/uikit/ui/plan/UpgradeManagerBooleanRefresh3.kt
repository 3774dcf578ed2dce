/*
 * Callback that refreshes the upgrade bar's dynamic upgrades whenever the ObservableBoolean it is
 * attached to changes.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.plan

import androidx.databinding.ObservableBoolean

internal val UPGRADE_BAR_CALLBACK_3 = object : (ObservableBoolean) -> Unit {
    override fun invoke(p1: ObservableBoolean) {
        UpgradeManager.refreshUpgradeBarDynamicUpgrades()
    }
}
