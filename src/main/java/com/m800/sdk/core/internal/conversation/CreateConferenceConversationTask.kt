/*
 * Creates a conference conversation from an existing room and reports the outcome through a
 * two-argument callback. invoke turns the SDK's callback-style createConferenceConversation into a
 * deferred and suspends on await. It then passes the raw result to the manager's createRoom. Any
 * failure, including one thrown by await, reaches the callback as (null, error).
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.LiveConnectRoomImpl
import com.m800.sdk.core.util.deferize

internal class CreateConferenceConversationTask(
    private val callback: (LiveConnectRoom?, Throwable?) -> Unit,
    private val manager: LiveConnectConversationManagerImpl,
    private val originalRoomId: String,
    private val subject: String,
    private val targets: List<M800InviteRecipient>?,
    private val callout: Boolean
) {

    suspend operator fun invoke() {
        try {
            val result = deferize<LiveConnectRoomImpl> {
                manager.m800Sdk.conversationManager.run {
                    createConferenceConversation(originalRoomId, subject, targets, callout) { result, e ->
                        e?.let {
                            this@deferize.completeExceptionally(it)
                        }
                        // A non-null result is wrapped as a room. A null result fails with
                        // INVALID_DATA "No result", so a reply with neither value nor error cannot
                        // leave await hanging.
                        result?.let {
                            this@deferize.complete(manager.createRoom(it))
                        } ?: this@deferize.completeExceptionally(
                            M800ApiErrorException(
                                M800Error.INVALID_DATA,
                                "No result"
                            )
                        )
                    }
                }
            }.await()

            callback(result, null)
        } catch (e: Throwable) {
            callback(null, e)
        }
    }
}
