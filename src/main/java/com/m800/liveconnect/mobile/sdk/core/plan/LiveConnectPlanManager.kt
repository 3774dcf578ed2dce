/*
 * Declares the callback-based API for reading plan usage, billing, config, rate table and wallet,
 * plus listener registration for plan change events.
 */
package com.m800.liveconnect.mobile.sdk.core.plan

/**
 * To register a listener, call [registerListener]. To unregister, call [unregisterListener].
 */
interface LiveConnectPlanManager {
    /**
     * usageType selects which single usage entry is reported.
     */
    fun getUsage(
        usageType: LiveConnectUsage.Type,
        callback: (LiveConnectUsage?, Throwable?) -> Unit
    )

    fun getBilling(callback: (LiveConnectBilling?, Throwable?) -> Unit)

    fun getConfig(callback: (LiveConnectConfig?, Throwable?) -> Unit)

    fun getRateTable(callback: (LiveConnectRateTable?, Throwable?) -> Unit)

    fun getWallet(callback: (LiveConnectWallet?, Throwable?) -> Unit)

    fun registerListener(listener: LiveConnectPlanManagerListener)

    fun unregisterListener(listener: LiveConnectPlanManagerListener)
}
