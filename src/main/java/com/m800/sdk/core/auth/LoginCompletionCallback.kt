/*
 * Adapts a login callback to a deferred: any throwable completes it exceptionally, otherwise it
 * completes with Unit and the login result itself is dropped.
 */
package com.m800.sdk.core.auth

import kotlinx.coroutines.CompletableDeferred

internal class LoginCompletionCallback(private val deferred: CompletableDeferred<Unit>) : Function2<CinnoxLoginResult?, Throwable?, Unit> {
    override fun invoke(result: CinnoxLoginResult?, throwable: Throwable?) {
        if (throwable != null) {
            deferred.completeExceptionally(throwable)
        } else {
            deferred.complete(Unit)
        }
    }

}
