/*
 * Requests the user's plan data and lets RecurringCyclePlanCallback complete the given deferred
 * with its billing cycle.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.plan

import com.m800.sdk.core.plan.LiveConnectPlanManager
import kotlinx.coroutines.CompletableDeferred

class RecurringCycleCoroutine(
    private val planManager: LiveConnectPlanManager?
) {

    suspend fun invoke(deferred: CompletableDeferred<String?>) {
        planManager?.getMyPlanData(RecurringCyclePlanCallback(deferred))
    }
}
