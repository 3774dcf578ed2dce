package com.m800.sdk.core.visitor

/**
 * Smart routing options available to a visitor.
 */
interface LiveConnectVisitorSmartRoutingSetting {
    /**
     * True if Percentage Routing is allowed, else false;
     */
    val isPercentageRoutingEnabled: Boolean

    /**
     * True if Time Routing is allowed, else false;
     */
    val isTimeRoutingEnabled: Boolean
}
