/*
 * Callback that refreshes the upgrade bar's dynamic upgrades whenever the ObservableDouble it is
 * attached to changes.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.plan

import androidx.databinding.ObservableDouble

private val UPGRADE_BAR_CALLBACK_2 = object : (ObservableDouble) -> Unit {
    override fun invoke(p1: ObservableDouble) {
        UpgradeManager.refreshUpgradeBarDynamicUpgrades()
    }
}
