/*
 * Only for prepaid accounts, merges fixed upgrades derived from the config into the upgrade bar
 * list. It then sorts the list by priority and republishes it to observers.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.plan

import com.m800.sdk.core.internal.plan.LiveConnectAccountType

/**
 * Refresh fixed upgrades for UpgradeBar.
 */
internal suspend fun refreshUpgradeBarFixedUpgradesFromConfig() {
    val configInfo = UpgradeManager.fetchConfigInfo()
    if (configInfo != null && configInfo.accountType == LiveConnectAccountType.PREPAID) {
        // Works on a mutable copy and treats an unset list as empty, so
        // updateUpgradeBarFixedUpgrades can edit it in place.
        val upgrades: MutableList<Upgrade> = (UpgradeManager.upgradeBarUpgrades.get() ?: emptyList()).toMutableList()
        UpgradeManager.updateUpgradeBarFixedUpgrades(configInfo, upgrades)
        upgrades.sortByDescending { it.priority }
        UpgradeManager.upgradeBarUpgrades.set(upgrades)
        // Forces observers to run even when set received a list equal to the old one.
        UpgradeManager.upgradeBarUpgrades.notifyChange()
    }
}
