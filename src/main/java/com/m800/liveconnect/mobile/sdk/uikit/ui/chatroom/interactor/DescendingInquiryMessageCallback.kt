/*
 * Turns a list-and-error callback into a coroutine result: it records message overflow on the
 * shared result, then completes the deferred.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor

import com.m800.sdk.core.internal.message.M800Message
import kotlinx.coroutines.CompletableDeferred

internal class DescendingInquiryMessageCallback(
    private val interactor: LoadMessageInteractor,
    private val result: LoadMessageInteractor.Result,
    private val deferred: CompletableDeferred<List<M800Message>>
) : Function2<List<M800Message>?, Throwable?, Unit> {
    override fun invoke(list: List<M800Message>?, error: Throwable?) {
        // This runs before complete, so code awaiting the deferred already sees the updated
        // result.
        interactor.setMessageOverflowResult(error, result)
        deferred.complete(list?.toMutableList() ?: mutableListOf())
    }
}
