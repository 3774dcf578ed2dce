/*
 * Adapts a history-result callback so that only message overflow API errors keep the history list.
 * A success passes through unchanged. Either overflow error is rewrapped as the matching
 * LiveConnect error and delivered together with the list. Every other error is delivered with a
 * null list.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.conversation

import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.error.wrapApiErrorException
import com.m800.sdk.core.room.history.M800History

internal class EntityHistoryCallback(
    private val callback: (result: List<M800History>?, throwable: Throwable?) -> Unit
): Function2<List<M800History>?, Throwable?, Unit> {
    override fun invoke(p1: List<M800History>?, p2: Throwable?) {
        if (p2 == null) {
            callback(p1, null)
            return
        }

        // Message overflow errors are reported as LiveConnect errors along with the history
        val throwable = (p2 as? M800ApiErrorException)?.error?.let { apiException ->
            when (apiException) {
                M800Error.MESSAGE_OVERFLOW_PLAN -> LiveConnectError.MESSAGE_OVERFLOW_PLAN.wrapApiErrorException(p2)
                M800Error.MESSAGE_OVERFLOW_RETAINED -> LiveConnectError.MESSAGE_OVERFLOW_RETAINED.wrapApiErrorException(p2)
                else -> null
            }
        }

        if (throwable != null) {
            callback(p1, throwable)
        } else {
            // Any other failure, including a throwable that is not an API error, drops whatever
            // list was passed in.
            callback(null, p2)
        }
    }
}
