package com.m800.sdk.core.plan

/**
 * Update events carry no payload; call the matching getter to load fresh data.
 */
interface LiveConnectPlanManagerListener {

    /**
     * Account billing has been updated.
     */
    fun onBillingUpdated()

    /**
     * Account configuration has been updated.
     */
    fun onConfigUpdated()

    /**
     * A call credit error occurred for given call.
     * @param roomId room id of the call.
     */
    fun onCallCreditError(roomId: String)

}
