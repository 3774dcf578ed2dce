/*
 * Two switches that report whether time routing and percentage routing are turned on.
 */
package com.m800.liveconnect.mobile.sdk.core.visitor

interface LiveConnectVisitorSmartRoutingSetting {

    fun isTimeRoutingEnabled(): Boolean

    fun isPercentageRoutingEnabled(): Boolean
}
