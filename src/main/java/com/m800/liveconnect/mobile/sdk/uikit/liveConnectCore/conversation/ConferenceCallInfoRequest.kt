/*
 * Turns the callback-style conference call info lookup into a suspending call, then reports the
 * info and any error through one callback once the lookup has completed.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.conversation

import com.m800.sdk.core.util.deferize

internal class ConferenceCallInfoRequest(
    private val impl: LiveConnectConversationManagerImpl,
    private val conferenceId: String,
    private val callback: (Any?, Throwable?) -> Unit
) {

    suspend fun run() {
        // Captured by the lambda so the error can be passed to the callback alongside the null
        // result.
        var apiThrowable: Throwable? = null

        val conferenceCallInfo = deferize<Any?> {
            impl.m800Sdk.conversationManager.getConferenceCallInfo(conferenceId, { info, throwable ->
                apiThrowable = throwable

                if (throwable != null) {
                    complete(null)
                } else {
                    complete(info)
                }
            })
        }.await()

        callback.invoke(conferenceCallInfo, apiThrowable)
    }
}
