/*
 * Starts an anonymous login whose callback completes the given deferred, letting a coroutine await
 * the login outcome.
 */
package com.m800.sdk.core.auth

import kotlinx.coroutines.CompletableDeferred

internal suspend fun loginAnonymouslyAndComplete(impl: M800AuthenticationManagerImpl,
                                                 deferred: CompletableDeferred<Unit>) {
    impl.loginAnonymous(callback = LoginCompletionCallback(deferred))
}
