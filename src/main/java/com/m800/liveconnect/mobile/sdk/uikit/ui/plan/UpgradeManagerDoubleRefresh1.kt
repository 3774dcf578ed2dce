package com.m800.liveconnect.mobile.sdk.uikit.ui.plan

import androidx.databinding.ObservableDouble

// Property callbacks that trigger an UpgradeBar refresh
private val UPGRADE_BAR_CALLBACK_1 = object : (ObservableDouble) -> Unit {
    // The changed value is ignored; any change just rebuilds the dynamic upgrades on the
    // UpgradeBar.
    override fun invoke(p1: ObservableDouble) {
        UpgradeManager.refreshUpgradeBarDynamicUpgrades()
    }
}
