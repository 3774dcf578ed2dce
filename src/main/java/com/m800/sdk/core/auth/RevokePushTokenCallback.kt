/*
 * Push-token revoke callback that logs a failure but still completes the deferred normally, so a
 * failed revoke never fails the awaiting caller.
 */
package com.m800.sdk.core.auth

import kotlinx.coroutines.CompletableDeferred

internal class RevokePushTokenCallback(private val deferred: CompletableDeferred<Unit>,
                                       private val impl: M800AuthenticationManagerImpl) : Function2<Boolean, Throwable?, Unit> {

    override fun invoke(success: Boolean, throwable: Throwable?) {
        if (throwable != null) {
            impl.logger.error("Can not revoke push token.")
        }
        deferred.complete(Unit)
    }

}
