/*
 * Starts a room's conference detail lookup without waiting for it; when it answers, the error
 * (null on success) reaches onApiThrowable before the supplied deferred completes.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.conversation.LiveConnectConferenceDetailImpl
import kotlinx.coroutines.CompletableDeferred

internal suspend fun LiveConnectConversationManagerImpl.getConferenceDetailInto(
    roomId: String,
    onApiThrowable: (Throwable?) -> Unit,
    deferred: CompletableDeferred<LiveConnectConferenceDetailImpl?>,
) {
    m800Sdk.conversationManager.getConferenceDetail(roomId) { m800ConferenceDetail, throwable ->
        onApiThrowable.invoke(throwable)

        if (throwable != null) {
            // Failure completes with null rather than exceptionally, so only onApiThrowable tells
            // it apart.
            deferred.complete(null)
        } else {
            deferred.complete(m800ConferenceDetail?.let { LiveConnectConferenceDetailImpl(it, m800Context) })
        }
    }
}
