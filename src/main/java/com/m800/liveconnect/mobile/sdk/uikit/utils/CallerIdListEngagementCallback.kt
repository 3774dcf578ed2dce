/*
 * Engagement-type counterpart of the call caller id callback: it logs a fetch error, then
 * completes the deferred with the caller ids sorted by number.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.sdk.core.call.CinnoxCli
import kotlinx.coroutines.CompletableDeferred

internal class CallerIdListEngagementCallback(
    private val deferred: CompletableDeferred<List<CinnoxCli>>
) : Function2<List<CinnoxCli>?, Throwable?, Unit> {
    override fun invoke(cliList: List<CinnoxCli>?, e: Throwable?) {
        if (e != null) {
            logger.errorException("CallUtils", "loadCallerIdList, fetchCliList error", e)
        }

        // Even when an error is reported, the deferred still completes, with an empty list if none
        // came back.
        val sortedCliList = cliList?.sortedBy { it.number } ?: emptyList()
        deferred.complete(sortedCliList)
    }
}
