package com.m800.sdk.core.visitor

/**
 * Visitor-facing feature switches for a service.
 */
interface LiveConnectVisitorSettings {
    /**
     * The prechat settings
     */
    val prechat: LiveConnectVisitorPrechatSettings?

    /**
     * The status of using direct staff routing
     */
    val isDirectStaffRoutingEnabled: Boolean

    /**
     * The status of postchat
     */
    val isPostchatEnabled: Boolean

    /**
     * The status of prechat
     */
    val isPrechatEnabled: Boolean

    /**
     * The status of detailed destinations
     */
    val isDetailedDestinationsEnabled: Boolean
}
