/*
 * Suspend wrapper that hands the config refresh straight to UpgradeManager.refreshConfigInfo.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.plan

/**
 * Refresh config information.
 */
internal suspend fun refreshConfigInfoSuspend() {
    UpgradeManager.refreshConfigInfo()
}
