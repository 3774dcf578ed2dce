/*
 * Turns a message-list callback into the completion of a deferred, so that a suspended caller
 * resumes with the result.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor

import com.m800.sdk.core.internal.message.M800Message
import kotlinx.coroutines.CompletableDeferred

internal class AscendingMessageListFetchCallback(
    private val deferred: CompletableDeferred<List<M800Message>>
) : Function2<List<M800Message>?, Throwable?, Unit> {

    override operator fun invoke(messages: List<M800Message>?, error: Throwable?) {
        // Completes with a new copy of the list, or with an empty list when it is null; the error
        // is ignored.
        deferred.complete(messages?.toMutableList() ?: mutableListOf())
    }
}
