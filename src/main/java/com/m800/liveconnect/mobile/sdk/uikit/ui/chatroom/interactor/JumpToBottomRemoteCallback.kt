/*
 * Receives the remote page requested by JumpToBottomLatestFetch, records overflow on the shared
 * result, then completes the deferred with a copied list or an empty one.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor

import com.m800.sdk.core.internal.message.M800Message
import kotlinx.coroutines.CompletableDeferred

internal class JumpToBottomRemoteCallback(
    private val interactor: LoadMessageInteractor,
    private val result: LoadMessageInteractor.Result,
    private val deferred: CompletableDeferred<List<M800Message>>
) : Function2<List<M800Message>?, Throwable?, Unit> {
    override fun invoke(list: List<M800Message>?, error: Throwable?) {
        // The ordering matters: result must be updated before complete resumes the awaiting
        // coroutine.
        interactor.setMessageOverflowResult(error, result)
        deferred.complete(list?.toMutableList() ?: mutableListOf())
    }
}
