package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor

import com.m800.sdk.core.internal.message.M800Message
import kotlinx.coroutines.CompletableDeferred

/**
 * Ends loadLatestMessageList's remote fetch: records the overflow state from the error, then
 * completes the deferred with the page, or an empty list when none came back.
 */
internal class LatestMessageListCallback(
    private val interactor: LoadMessageInteractor,
    private val result: LoadMessageInteractor.Result,
    private val deferred: CompletableDeferred<List<M800Message>>
) : Function2<List<M800Message>?, Throwable?, Unit> {
    override fun invoke(list: List<M800Message>?, error: Throwable?) {
        interactor.setMessageOverflowResult(error, result)
        deferred.complete(list?.toMutableList() ?: mutableListOf())
    }
}
