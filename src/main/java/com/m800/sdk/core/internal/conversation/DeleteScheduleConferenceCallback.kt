package com.m800.sdk.core.internal.conversation

import kotlinx.coroutines.CompletableDeferred

internal class DeleteScheduleConferenceCallback(
    private val deferred: CompletableDeferred<Boolean>
) {
    operator fun invoke(
        result: Boolean?,
        error: Throwable?
    ) {
        // Only the first completion counts, so the complete call below is ignored after an error.
        if (error != null) {
            deferred.completeExceptionally(error)
        }

        // A null result with no error means false.
        deferred.complete(result ?: false)
    }
}
