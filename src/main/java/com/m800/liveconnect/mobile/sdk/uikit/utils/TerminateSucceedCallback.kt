/*
 * Builds a terminate callback that completes the given deferred with the reported success flag or
 * an error-derived fallback.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import kotlinx.coroutines.CompletableDeferred

private const val LOG_TAG = "LC#CompletableDeferred"

internal fun TerminateSucceedCallback(
    deferred: CompletableDeferred<Boolean>
): (Boolean?, Throwable?) -> Unit = { b, e ->
    if (e != null) {
        logger.e(LOG_TAG, "Terminate inquiry, terminate error: $e")
        val shouldContinue =
            getCode(e)?.let { errorCode -> errorCode == 3120105 } ?: false
        deferred.complete(shouldContinue)
    }

    if (b != null) {
        // A deferred completes only once, so if an error already completed it, this later value is
        // ignored.
        deferred.complete(b)
    }
}
