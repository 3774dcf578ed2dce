/*
 * Adapts the ENGAGEMENT_NUMBER CLI-list callback to coroutines by logging any error and completing
 * the deferred with the sorted numbers.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.sdk.core.call.CinnoxCli
import kotlinx.coroutines.CompletableDeferred

internal class EngagementNumberCliListHandler(private val deferred: CompletableDeferred<List<String>>) :
    (List<CinnoxCli>?, Throwable?) -> Unit {
    override fun invoke(list: List<CinnoxCli>?, throwable: Throwable?) {
        if (throwable != null) {
            logger.errorException("LC#${deferred.tag}", "fetchCliList ENGAGEMENT_NUMBER error", throwable)
        }
        // A null list yields an empty result and numberless entries are skipped, so the deferred
        // completes even after an error.
        val numbers = list?.mapNotNull { it.number }?.sorted() ?: emptyList()
        deferred.complete(numbers)
    }
}
