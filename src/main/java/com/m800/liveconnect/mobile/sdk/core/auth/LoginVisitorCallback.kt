/*
 * Adapts a login completion into the caller's callback. An incoming error is forwarded with its
 * value unchanged. Otherwise the facade's saved user becomes the manager's current visitor, and
 * the visitor configuration is requested for the provision's service id. The callback then gets
 * true, or null with the request's error. Without a saved user, it gets an INVALID_DATA error.
 */
package com.m800.liveconnect.mobile.sdk.core.auth

import com.m800.liveconnect.mobile.sdk.core.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectApiErrorException
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectError
import com.m800.liveconnect.mobile.sdk.core.visitor.LiveConnectVisitor
import com.m800.liveconnect.mobile.sdk.core.visitor.LiveConnectVisitorConfiguration

internal class LoginVisitorCallback(
    private val manager: LiveConnectAuthenticationManagerImpl,
    private val callback: (Boolean?, Throwable?) -> Unit
) : (Boolean?, Throwable?) -> Unit {

    override fun invoke(b: Boolean?, e: Throwable?) {
        if (e != null) {
            callback(b, e)
            return
        }

        manager.authenticationManagerFacade
            .currentUser
            ?.let {
                manager.currentUser = LiveConnectVisitor(it)
                LiveConnectCore.getInstance(manager.liveConnectContext.provision.serviceId)?.visitorManager?.getConfiguration(true) { _: LiveConnectVisitorConfiguration?, err: Throwable? ->
                    if (err != null) {
                        callback(null, err)
                    } else {
                        callback(true, null)
                    }
                }
                // Returns so that the missing-user error below is reached only when currentUser is
                // null.
                return
            }

        callback(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "no saved current user"))
    }
}
