/*
 * Fills the receiving deferred with the plan manager's rate table, or with null when there is no
 * core, no plan manager, or an error.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.plan

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.core.internal.plan.LiveConnectRateTable

import kotlinx.coroutines.CompletableDeferred

internal suspend fun CompletableDeferred<LiveConnectRateTable?>.loadRateTable() {
    val planManager = LiveConnectCore.getDefaultInstance()?.planManager
    if (planManager != null) {
        // Completion happens inside the callback, so anyone awaiting the deferred waits until this
        // callback runs.
        planManager.getRateTable { rateTable, e ->
            if (e != null) {
                complete(null)
            } else {
                complete(rateTable)
            }
        }
    } else {
        complete(null)
    }
}
