/*
 * Asks the SDK whether a conference could be created from a room without creating it. It suspends
 * until the callback-style dry run answers, then passes (answer, null) or (null, error) to the
 * callback.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.util.deferize

class CreateConferenceConversationWithDryRunTask internal constructor(
    private val callback: (Boolean?, Throwable?) -> Unit,
    private val manager: LiveConnectConversationManagerImpl,
    private val originalRoomId: String
) {

    suspend operator fun invoke() {

        try {
            callback(deferize<Boolean> {
                manager.m800Sdk.conversationManager.run {
                    createConferenceConversationWithDryRun(originalRoomId) { result, e ->
                        e?.let {
                            this@deferize.completeExceptionally(it)
                        }
                        // A null result counts as false.
                        this@deferize.complete(result ?: false)
                    }
                }
            }.await(), null)
        } catch (e: Throwable) {
            callback(null, e)
        }
    }
}
