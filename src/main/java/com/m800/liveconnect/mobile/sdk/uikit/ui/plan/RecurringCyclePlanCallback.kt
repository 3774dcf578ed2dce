/*
 * Completes the deferred with the plan's billing cycle. The error argument is not inspected, so a
 * missing plan or missing package info completes it with null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.plan

import com.m800.sdk.core.internal.plan.LiveConnectMyPlane
import kotlinx.coroutines.CompletableDeferred

class RecurringCyclePlanCallback(
    private val deferred: CompletableDeferred<String?>
) : (LiveConnectMyPlane?, Throwable?) -> Unit {

    override fun invoke(plan: LiveConnectMyPlane?, error: Throwable?) {
        val recurring = plan?.packagePlanInfo?.billingCycle
        deferred.complete(recurring)
    }
}
