/*
 * Like the other descending callback, it passes the error and the result to
 * setMessageOverflowResult, then completes the deferred with the messages.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor

import com.m800.sdk.core.internal.message.M800Message
import kotlinx.coroutines.CompletableDeferred

internal class DescendingMessageListFetchCallback(
    private val interactor: LoadMessageInteractor,
    private val result: LoadMessageInteractor.Result,
    private val deferred: CompletableDeferred<List<M800Message>>
) : Function2<List<M800Message>?, Throwable?, Unit> {

    override operator fun invoke(messages: List<M800Message>?, error: Throwable?) {
        // Ordered before complete so the result is updated before the awaiting caller can read it.
        interactor.setMessageOverflowResult(error, result)
        // Null messages complete as an empty list.
        deferred.complete(messages?.toMutableList() ?: mutableListOf())
    }
}
