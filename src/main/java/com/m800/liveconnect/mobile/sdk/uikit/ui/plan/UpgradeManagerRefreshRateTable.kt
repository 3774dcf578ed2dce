package com.m800.liveconnect.mobile.sdk.uikit.ui.plan

/**
 * Refresh rate table from cache.
 */
internal suspend fun refreshRateTableFromCache() {
    // Without a stored context the refresh is skipped.
    val context = UpgradeManager.mContext ?: return
    UpgradeCacheManager.refreshRateTable(context)
}
