/*
 * Adapts a two-argument fetch callback to a coroutine by logging any error, then completing the
 * deferred with the caller id list sorted by number.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.sdk.core.call.CinnoxCli
import kotlinx.coroutines.CompletableDeferred

internal class CallerIdListCallback(
    private val deferred: CompletableDeferred<List<CinnoxCli>>
) : Function2<List<CinnoxCli>?, Throwable?, Unit> {
    override fun invoke(cliList: List<CinnoxCli>?, e: Throwable?) {
        if (e != null) {
            logger.errorException("CallUtils", "Failed to load caller id list", e)
        }

        // A null list becomes empty, so the deferred is completed in every case.
        val sortedCliList = cliList?.sortedBy { it.number } ?: emptyList()
        deferred.complete(sortedCliList)
    }
}
