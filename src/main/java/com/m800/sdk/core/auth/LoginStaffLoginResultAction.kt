/*
 * Starts a staff email-and-password login. The core manager gets a result callback that carries
 * new result and error holders, the deferred and the caller's callback.
 */
package com.m800.sdk.core.auth

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

internal class LoginStaffLoginResultAction(
    private val manager: LiveConnectAuthenticationManagerImpl,
    private val email: String,
    private val password: String,
    private val callback: (LiveConnectLoginResult?, Throwable?) -> Unit,
) {
    operator fun invoke(deferred: CompletableDeferred<LiveConnectLoginResult>) {
        // The holders are made anew on each call, so values from one login attempt never carry
        // into another.
        val newResult = Ref.ObjectRef<LiveConnectLoginResult?>()
        val newThrowable = Ref.ObjectRef<Throwable?>()

        manager.m800Core.m800AuthenticationManager.login(
            email,
            password,
            LoginStaffResultCallback(
                newResult = newResult,
                deferred = deferred,
                newThrowable = newThrowable,
                callback = callback,
            ),
        )
    }
}
