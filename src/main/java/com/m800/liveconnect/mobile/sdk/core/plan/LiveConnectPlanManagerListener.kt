/*
 * Receives plan events: billing or config changes and per-room call credit errors.
 */
package com.m800.liveconnect.mobile.sdk.core.plan

interface LiveConnectPlanManagerListener {
    fun onBillingUpdated()

    fun onConfigUpdated()

    fun onCallCreditError(roomId: String)
}
