/*
 * Adapts a (Boolean?, Throwable?) callback into a deferred: an error fails the deferred, and any
 * other call completes it with true.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.auth

import kotlinx.coroutines.CompletableDeferred

internal class LoginStaff2FaCallback(private val deferred: CompletableDeferred<Boolean>) : (Boolean?, Throwable?) -> Unit {

        override fun invoke(isConfigured: Boolean?, error: Throwable?) {
            if (error != null) {
                deferred.completeExceptionally(error)
                return
            }
            // The isConfigured argument is ignored, so a null or false value still yields true.
            deferred.complete(true)
        }
}
