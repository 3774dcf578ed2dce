package com.m800.sdk.core.plan

import com.m800.sdk.core.internal.plan.LiveConnectBilling
import com.m800.sdk.core.internal.plan.LiveConnectConfig
import com.m800.sdk.core.internal.plan.LiveConnectMyPlane
import com.m800.sdk.core.internal.plan.LiveConnectRateTable
import com.m800.sdk.core.internal.plan.LiveConnectUsage
import com.m800.sdk.core.internal.plan.LiveConnectWallet
import com.m800.sdk.core.network.data.PlanData

/**
 * Each fetch reports through a single callback with either a result or a Throwable; listeners
 * registered here receive push-style updates separate from these callbacks.
 */
interface LiveConnectPlanManager {

    /**
     * Call to initiate fetching account billing information
     * [callback] will be invoked when billing info is available
     * @see [LiveConnectBilling]
     */
    fun getBilling(callback: (LiveConnectBilling?, Throwable?) -> Unit)

    /**
     * Call to initiate fetching account specific configuration
     * [callback] will be invoked when config is available
     * @see [LiveConnectConfig]
     */
    fun getConfig(callback: (LiveConnectConfig?, Throwable?) -> Unit)

    /**
     * Call to initiate fetching rate table
     * [callback] will be invoked when rate table is available
     * @see [LiveConnectRateTable]
     */
    fun getRateTable(callback: (LiveConnectRateTable?, Throwable?) -> Unit)

    /**
     * Call to initiate fetching wallet balance information
     * [callback] will be invoked when wallet info is available
     * @see [LiveConnectWallet]
     */
    fun getWallet(callback: (LiveConnectWallet?, Throwable?) -> Unit)

    /**
     * Call to fetch purchase JWT from PurchaseData entity
     * [callback] will be invoked with the purchase token
     */
    fun getPurchaseJwtFromData(serviceId: String, purchaseData: PlanData.PurchaseData, callback: (String?, Throwable?) -> Unit)

    /**
     * Call to register a listener to be notified of various events
     * @param listener to receive notifications
     */
    fun registerListener(listener: LiveConnectPlanManagerListener)

    /**
     * Call to unregister a listener
     * @param listener to be unregistered
     */
    fun unregisterListener(listener: LiveConnectPlanManagerListener)

    /**
     * Call to initiate fetching my plan data information
     * [callback] will be invoked when my plan data info is available
     * @see [LiveConnectMyPlane]
     */
    fun getMyPlanData(callback: (LiveConnectMyPlane?, Throwable?) -> Unit)

    /**
     * Call to initiate fetching usage information
     * [callback] will be invoked when usage info is available
     * @see [LiveConnectUsage]
     */
    fun getUsage(usageType: LiveConnectUsage.Type, callback: (LiveConnectUsage?, Throwable?) -> Unit)
}
