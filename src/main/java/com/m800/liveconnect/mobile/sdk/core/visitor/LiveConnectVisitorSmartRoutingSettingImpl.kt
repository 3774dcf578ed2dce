/*
 * Reads the time and percentage flags from an optional smart-routing result. A null result or a
 * null flag yields false, so both switches default to off.
 */
package com.m800.liveconnect.mobile.sdk.core.visitor

import com.m800.liveconnect.mobile.sdk.core.network.data.ServiceData

class LiveConnectVisitorSmartRoutingSettingImpl(
    private val setting: ServiceData.SmartRoutingSettingResult?
) : LiveConnectVisitorSmartRoutingSetting {
    override fun isTimeRoutingEnabled(): Boolean {
        return setting?.time ?: false
    }

    override fun isPercentageRoutingEnabled(): Boolean {
        return setting?.percentage ?: false
    }
}
