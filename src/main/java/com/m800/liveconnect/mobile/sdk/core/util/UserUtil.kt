/*
 * Reports whether a user is logged in for the context's service; a missing core instance or
 * authentication manager counts as logged out.
 */
package com.m800.liveconnect.mobile.sdk.core.util

import com.m800.liveconnect.mobile.sdk.core.LiveConnectContext
import com.m800.liveconnect.mobile.sdk.core.LiveConnectCore

class UserUtil {

    companion object {

        fun isLogin(liveConnectContext: LiveConnectContext): Boolean {
            val serviceId = liveConnectContext.provision.serviceId
            return LiveConnectCore.getInstance(serviceId)?.authenticationManager?.isUserLogin() ?: false
        }

    }
}
