/*
 * Turns the conversation manager's callback-based dry run for a conference from an existing room
 * into a suspending run(), then passes either the Boolean outcome or the caught error to the
 * supplied callback.
 */
package com.m800.liveconnect.mobile.sdk.core.conversation

import com.m800.liveconnect.mobile.sdk.core.util.deferize

private class CreateConferenceConversationWithDryRunCall(
        private val manager: LiveConnectConversationManagerImpl,
        private val originalRoomId: String,
        private val callback: (Boolean?, Throwable?) -> Unit) {
    suspend fun run() {
        try {
            val result = deferize<Boolean> {
                manager.m800Sdk.conversationManager.createConferenceConversationWithDryRun(originalRoomId) { result, error ->
                    if (null != error) {
                        completeExceptionally(error)
                    }

                    // A missing result is reported as false rather than as a failure.
                    complete(result ?: false)
                }
            }.await()

            callback(result, null)
        } catch (error: Throwable) {
            callback(null, error)
        }
    }
}
