/*
 * Forwards a history-fetch result to the wrapped callback, rewrapping only the two
 * message-overflow API errors with wrapApiErrorException. Any other error is passed through
 * unchanged with null histories, and a success passes the histories with a null error.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.error.wrapApiErrorException
import com.m800.sdk.core.internal.room.history.M800History

internal class EntityHistoryCallback(
        private val callback: (histories: List<M800History>?, error: Throwable?) -> Unit
): (List<M800History>?, Throwable?) -> Unit {
    override fun invoke(histories: List<M800History>?, error: Throwable?) {
        val finalError: M800ApiErrorException?
        if (error != null) {
            // An error that is not an M800ApiErrorException casts to null, so it matches neither
            // overflow case and goes to the else branch.
            when ((error as? M800ApiErrorException)?.error) {
                M800Error.MESSAGE_OVERFLOW_PLAN -> {
                    finalError = wrapApiErrorException(M800Error.MESSAGE_OVERFLOW_PLAN, throwable = error)
                }
                M800Error.MESSAGE_OVERFLOW_RETAINED -> {
                    finalError = wrapApiErrorException(M800Error.MESSAGE_OVERFLOW_RETAINED, throwable = error)
                }
                else -> {
                    callback(null, error)
                    return
                }
            }
        } else {
            finalError = null
        }
        // For the two overflow errors, the histories received are still forwarded next to the
        // rewrapped error instead of being dropped.
        callback(histories, finalError)
    }
}
