/*
 * Serves as the completion callback of a visitor login: when no error arrives, it stores the
 * facade's current user on impl as a LiveConnectVisitor and refreshes the visitor configuration
 * before answering the caller. An incoming error passes straight through with the original success
 * value.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.auth

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.visitor.LiveConnectVisitor

internal class LoginVisitorTask(
        private val impl: LiveConnectAuthenticationManagerImpl,
        private val callback: (Boolean?, Throwable?) -> Unit
) : (Boolean?, Throwable?) -> Unit {

    override fun invoke(success: Boolean?, error: Throwable?) {

        error?.let {
            callback(success, it)
            return
        }

        impl.authenticationManagerFacade.currentUser?.let { currentUser ->
            impl.currentUser = LiveConnectVisitor(currentUser)
            LiveConnectCore.getInstance(impl.m800Context.provision.serviceId)?.visitorManager?.let {
                // The result comes from the configuration fetch, not the login: null with its
                // error, or true with no error.
                it.getConfiguration(true) { _, e ->
                    if (e != null) callback(null, e) else callback(true, null)
                }
            }
            return
        }

        // Reached only when the login reported no error but the facade holds no current user.
        callback(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "no saved current user"))
    }
}
