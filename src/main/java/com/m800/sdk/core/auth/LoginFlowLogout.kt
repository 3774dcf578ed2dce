/*
 * Starts a logout whose completion signals the given deferred, so the login flow can await it.
 */
package com.m800.sdk.core.auth

import kotlinx.coroutines.CompletableDeferred

internal fun M800AuthenticationManagerImpl.logoutForLoginFlow(deferred: CompletableDeferred<Unit>) {
    logout(callback = LoginFlowLogoutCallback(this, deferred))
}
