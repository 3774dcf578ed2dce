/*
 * Loads the upgrade cache from the context, then refreshes UpgradeManager state and then the rate
 * table.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.plan

import android.content.Context

internal suspend fun initializeUpgradeManager(context: Context) {
    UpgradeCacheManager.loadCache(context)
    UpgradeManager.refresh()
    UpgradeManager.refreshRateTable()
}
