/*
 * Reports the percentage and time routing flags; a null result or a null flag reads as false.
 */
package com.m800.sdk.core.visitor

import com.m800.sdk.core.network.data.ServiceData

class LiveConnectVisitorSmartRoutingSettingImpl(
    private val setting: ServiceData.SmartRoutingSettingResult?
) : LiveConnectVisitorSmartRoutingSetting {
    override val isPercentageRoutingEnabled: Boolean
        get() = setting?.percentage ?: false

    override val isTimeRoutingEnabled: Boolean
        get() = setting?.time ?: false
}
