/*
 * Invites the given recipients into a conference from an existing room and signals the outcome
 * through a deferred flag that the caller supplies and awaits.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.conversation

import com.m800.sdk.core.conversation.LiveConnectInviteRecipient
import com.m800.sdk.core.conversation.M800ConversationManager
import com.m800.sdk.core.conversation.M800InviteRecipientImpl

import kotlinx.coroutines.CompletableDeferred

internal class InviteToConferenceSuccessBlock (
    private val targets: List<LiveConnectInviteRecipient>,
    private val conversationManager: M800ConversationManager,
    private val originalRoomId: String,
    private val callOut: Boolean,
    private val setApiThrowable: (throwable: Throwable?) -> Unit
) {
    suspend fun execute(completableDeferred: CompletableDeferred<Boolean>) {
       conversationManager.inviteToConference(
            originalRoomId,
            callOut,
            targets.map { M800InviteRecipientImpl(it.eId, it.phoneNumber)},
           { isSuccess, throwable ->
                (throwable).apply(setApiThrowable)
                // The error, or null on success, is stored first. The deferred then completes true
                // only when no error came back, and the isSuccess flag is ignored.
                completableDeferred.complete(throwable == null)
            })
    }
}
