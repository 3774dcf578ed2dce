package com.m800.liveconnect.mobile.sdk.uikit.ui.plan

/**
 * Refresh billing information and the free call, storage and customer quotas.
 */
internal suspend fun refreshBillingQuotas() {
    // The four refreshes run in sequence, each after the previous one returns.
    UpgradeManager.refreshBillingInfo()
    UpgradeManager.refreshFreeCallQuota()
    UpgradeManager.refreshStorageQuota()
    UpgradeManager.refreshCustomerQuota()
}
