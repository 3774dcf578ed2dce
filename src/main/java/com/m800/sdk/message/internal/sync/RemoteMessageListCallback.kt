/*
 * Completes the wrapped deferred from a callback that gives a message list or a throwable: a
 * non-null throwable means failure, and otherwise the list is the result.
 */
package com.m800.sdk.message.internal.sync

import com.m800.sdk.message.internal.content.M800MessageImpl
import kotlinx.coroutines.CompletableDeferred

private class RemoteMessageListCallback(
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
