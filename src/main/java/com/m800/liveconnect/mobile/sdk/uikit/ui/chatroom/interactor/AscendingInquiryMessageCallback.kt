/*
 * Turns a list-and-error callback into a coroutine result by completing the deferred with a
 * mutable copy of the list, or an empty list.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor

import com.m800.sdk.core.internal.message.M800Message
import kotlinx.coroutines.CompletableDeferred

internal class AscendingInquiryMessageCallback(
    private val deferred: CompletableDeferred<List<M800Message>>
) : Function2<List<M800Message>?, Throwable?, Unit> {
    override fun invoke(list: List<M800Message>?, error: Throwable?) {
        deferred.complete(list?.toMutableList() ?: mutableListOf())
    }
}
