/*
 * Checks one email against the staff manager's block list and completes the given deferred with
 * the remaining block hours, or with 0 when the email is not blocked or the check cannot run.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.TAG
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import kotlinx.coroutines.CompletableDeferred

internal suspend fun VisitorProfileViewModel.checkBlockListCoroutine(
    deferred: CompletableDeferred<Int>,
    email: String
) = LiveConnectCore.getDefaultInstance()?.staffManager?.checkEmailBlockList(
    listOf(email),
    email.let { emailToCheck ->
        { items, throwable ->
            if (throwable != null) logger.e(
                deferred.TAG,
                "checkBlockList fail throwable is : ${throwable.message}"
            )
            items?.let { result ->
                // no entry for this email means it is not blocked
                val blockTime = result.firstOrNull { it.checkedMail == emailToCheck }
                    ?: run {
                        deferred.complete(0)
                        // This leaves only the items block, so control still reaches the fallback
                        // completion below.
                        return@let
                    }
                if (blockTime.isPassed) deferred.complete(0)
                else deferred.complete(blockTime.remainingBlockTimeHours)
            }
            // This is the fallback for null items or an error; complete() has no effect once the
            // deferred holds a value, so earlier results stand.
            deferred.complete(0)
        }
    }
) ?: run {
    // Without a core instance or staff manager no callback will come, so the deferred is completed
    // here and the function returns null.
    deferred.complete(0)
    null
}
