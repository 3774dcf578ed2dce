/*
 * Settles a Boolean deferred from a login reply: a non-null error completes it exceptionally,
 * otherwise it completes with true, ignoring the result.
 */
package com.m800.sdk.core.auth

import kotlinx.coroutines.CompletableDeferred

internal class LoginStaff2FaCallback(
    private val deferred: CompletableDeferred<Boolean>,
) : (CinnoxLoginResult?, Throwable?) -> Unit {
    override operator fun invoke(
        result: CinnoxLoginResult?,
        e: Throwable?,
    ) {
        if (e != null) {
            deferred.completeExceptionally(e)
        } else {
            deferred.complete(true)
        }
    }
}
