/*
 * Handles a visitor login reply. Errors are wrapped and reported at once. On success, the core's
 * current user becomes the manager's visitor, and a configuration fetch decides the final answer.
 */
package com.m800.sdk.core.auth

import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.error.wrapApiErrorException
import com.m800.sdk.core.visitor.LiveConnectVisitor

internal class LoginVisitorCallback(
    private val callback: (Boolean?, Throwable?) -> Unit,
    private val manager: LiveConnectAuthenticationManagerImpl,
) : (CinnoxLoginResult?, Throwable?) -> Unit {
    override operator fun invoke(
        result: CinnoxLoginResult?,
        it: Throwable?,
    ) {
        // Any throwable, whatever its type, is wrapped with NETWORK_ERROR. The reply's success
        // flag, possibly null, is passed along with it.
        val mappedThrowable = it?.let { throwable -> wrapApiErrorException(M800Error.NETWORK_ERROR, throwable) }
        if (mappedThrowable != null) {
            callback(result?.success, mappedThrowable)
            return
        }

        val currentUser = manager.m800Core.m800AuthenticationManager.currentUser

        if (currentUser != null) {
            manager.currentUser = LiveConnectVisitor(currentUser)

            manager.m800Core.visitorManager.getConfiguration(true, LoginVisitorConfigCallback(callback))
        } else {
            // Without a saved core user, nothing is fetched and INVALID_DATA is reported with a
            // null flag.
            val exp = M800ApiErrorException(M800Error.INVALID_DATA, "no saved current user")
            callback(null, exp)
        }
    }
}
