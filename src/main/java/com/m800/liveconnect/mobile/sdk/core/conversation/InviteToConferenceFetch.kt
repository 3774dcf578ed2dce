/*
 * Invites recipients into a conference from an existing room and reports whether the SDK call
 * succeeded. run converts each LiveConnect recipient to the SDK recipient type and suspends until
 * the SDK callback completes the deferred. It then passes the success flag, along with any
 * throwable that callback captured, to the caller.
 */
package com.m800.liveconnect.mobile.sdk.core.conversation

import com.m800.liveconnect.mobile.sdk.core.util.deferize
import com.m800.sdk.core.conversation.M800InviteRecipientImpl
import kotlinx.coroutines.CoroutineScope

class InviteToConferenceFetch(
    val manager: LiveConnectConversationManagerImpl,
    private val targets: List<LiveConnectInviteRecipient>,
    private val originalRoomId: String,
    private val callOut: Boolean?,
    private val callback: (Boolean?, Throwable?) -> Unit
) {
    suspend fun run(scope: CoroutineScope) {
        var mThrowable: Throwable? = null

        val result = deferize<Boolean> { deferred ->
            val recipients = targets.map { target ->
                M800InviteRecipientImpl(target.eId, target.phoneNumber)
            }

            manager.m800Sdk.conversationManager.inviteToConference(
                originalRoomId,
                callOut,
                recipients
            ) { _, throwable ->
                mThrowable = throwable
                deferred.complete(throwable == null)
            }
        }.await()

        callback.invoke(result, mThrowable)
    }
}
