/*
 * Adapts the CALLER_ID CLI-list callback to coroutines: it logs any error, then completes the
 * deferred with the sorted numbers.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.sdk.core.call.CinnoxCli
import kotlinx.coroutines.CompletableDeferred

internal class CallerIdCliListHandler(private val deferred: CompletableDeferred<List<String>>) :
    (List<CinnoxCli>?, Throwable?) -> Unit {
    override fun invoke(list: List<CinnoxCli>?, throwable: Throwable?) {
        if (throwable != null) {
            logger.errorException("LC#${deferred.tag}", "fetchCliList CALLER_ID error", throwable)
        }
        // Entries without a number are dropped, and a null list gives an empty list, so the
        // deferred completes even after an error.
        val numbers = list?.mapNotNull { it.number }?.sorted() ?: emptyList()
        deferred.complete(numbers)
    }
}
