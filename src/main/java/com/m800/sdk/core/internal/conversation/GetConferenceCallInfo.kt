/*
 * Suspends on the conference call info lookup, then hands the result and any error to the callback
 * in one call.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.util.deferize

internal suspend fun LiveConnectConversationManagerImpl.getConferenceCallInfoWithCallback(
    conferenceId: String,
    callback: (Any?, Throwable?) -> Unit,
) {
    // Set inside the API callback before the deferred completes, so it is current once await
    // returns.
    var apiThrowable: Throwable? = null

    deferize<Any?> {
        m800Sdk.conversationManager.getConferenceCallInfo(conferenceId) { conferenceInfo, throwable ->
            apiThrowable = throwable

            if (throwable != null) {
                it.complete(null)
            } else {
                it.complete(conferenceInfo)
            }
        }
    }.await()
        .run { callback.invoke(this, apiThrowable) }
}
