/*
 * Bridges a callback that delivers messages or an error into a deferred that a coroutine can
 * await.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor

import com.m800.sdk.core.internal.message.M800Message
import kotlinx.coroutines.CompletableDeferred

internal class AscendingMessageListCallback(
    private val deferred: CompletableDeferred<List<M800Message>>
) : Function2<List<M800Message>?, Throwable?, Unit> {

    override operator fun invoke(messages: List<M800Message>?, error: Throwable?) {
        // The error is never read, and a null list completes the deferred as an empty list.
        deferred.complete(messages?.toMutableList() ?: mutableListOf())
    }
}
