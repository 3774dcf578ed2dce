/*
 * Runs the manager's callback-based check for an instant conference as a suspending call, then
 * reports the Boolean outcome or the caught error to the callback.
 */
package com.m800.liveconnect.mobile.sdk.core.conversation

import com.m800.liveconnect.mobile.sdk.core.util.deferize

private class CreateInstantConferenceWithDryRunCall(val manager: LiveConnectConversationManagerImpl,
                                                    val callback: (Boolean?, Throwable?) -> Unit) {

    suspend fun run() {
        try {
            val result = deferize<Boolean> {
                manager.m800Sdk.conversationManager.createInstantConferenceWithDryRun { result, error ->
                    if (null != error) {
                        completeExceptionally(error)
                    }

                    // A null result with no error counts as false.
                    complete(result ?: false)
                }
            }.await()

            callback(result, null)
        } catch (error: Throwable) {
            callback(null, error)
        }
    }
}
