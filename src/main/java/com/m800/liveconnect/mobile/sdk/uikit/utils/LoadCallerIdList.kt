/*
 * Starts an asynchronous caller id fetch of the engagement or call type, and the matching callback
 * later completes the deferred with the sorted list.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.core.call.CinnoxCli
import com.m800.sdk.core.call.CinnoxCliType
import kotlinx.coroutines.CompletableDeferred

internal fun loadCallerIdList(
    deferred: CompletableDeferred<List<CinnoxCli>>,
    isEngagementOn: Boolean
) {
    // If there is no default instance or staff manager, no fetch starts, and the deferred is not
    // completed by this function.
    if (isEngagementOn) {
        LiveConnectCore.getDefaultInstance()?.staffManager?.fetchCliList(
            CinnoxCliType.ENGAGEMENT,
            CallerIdListEngagementCallback(deferred)
        )
    } else {
        LiveConnectCore.getDefaultInstance()?.staffManager?.fetchCliList(CinnoxCliType.CALL, CallerIdListCallback(deferred))
    }
}
