/*
 * Visitor feature switches for prechat, postchat, direct staff routing and detailed destinations,
 * plus optional prechat settings.
 */
package com.m800.liveconnect.mobile.sdk.core.visitor

interface LiveConnectVisitorSettings {
    fun isPrechatEnabled(): Boolean
    fun isPostchatEnabled(): Boolean
    fun isDirectStaffRoutingEnabled(): Boolean
    fun isDetailedDestinationsEnabled(): Boolean
    fun getPrechat(): LiveConnectVisitorPrechatSettings?
}
