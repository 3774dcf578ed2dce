/*
 * Turns a list-or-error callback into a CompletableDeferred result: a non-null throwable fails the
 * deferred, and otherwise the list completes it so a coroutine can await it.
 */
package com.m800.sdk.message.internal.sync

import com.m800.sdk.message.internal.content.M800MessageImpl
import kotlinx.coroutines.CompletableDeferred

private class CurrentRoomMessageCallback(
    private val deferred: CompletableDeferred<List<M800MessageImpl>>,
) : (List<M800MessageImpl>, Throwable?) -> Unit {

    override fun invoke(list: List<M800MessageImpl>, throwable: Throwable?) {
        if (throwable != null) {
            deferred.completeExceptionally(throwable)
        } else {
            deferred.complete(list)
        }
    }
}
