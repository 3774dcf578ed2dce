/*
 * Submits a staff two-factor login keyed by eId to the core authentication manager, with a
 * callback that settles the given deferred.
 */
package com.m800.sdk.core.auth

import kotlinx.coroutines.CompletableDeferred

internal class LoginStaff2FaWithEIdAction(
    private val manager: LiveConnectAuthenticationManagerImpl,
    private val eId: String,
    private val mfaOtp: String,
    private val mfaCode: String,
) {
    /**
     * The caller's deferred is settled by the callback, not here.
     */
    operator fun invoke(deferred: CompletableDeferred<Boolean>) {
        manager.m800Core.m800AuthenticationManager.login2FaWithEId(
            eId,
            mfaOtp,
            mfaCode,
            LoginStaff2FaWithEIdCallback(
                deferred = deferred,
            ),
        )
    }
}
