/*
 * Completes a Boolean deferred from a result/error pair: an error fails it, otherwise a null
 * result counts as false.
 */
package com.m800.sdk.core.internal.conversation

import kotlinx.coroutines.CompletableDeferred

internal class DryRunResultCallback(
    private val deferred: CompletableDeferred<Boolean>
) {
    operator fun invoke(result: Boolean?, error: Throwable?) {
        if (error != null) {
            deferred.completeExceptionally(error)
        }

        deferred.complete(result ?: false)
    }
}
