/*
 * Reads login state from the manager for the context's service id; a missing manager counts as
 * logged out.
 */
package com.m800.sdk.core.util

import com.m800.sdk.core.LiveConnectContext
import com.m800.sdk.core.M800BaseManager

class LiveConnectUserUtil {

    companion object {

        fun isLogin(liveConnectContext: LiveConnectContext): Boolean {
            return M800BaseManager.getInstance(liveConnectContext.provision.serviceId)?.authenticationManager?.isUserLogin
                ?: false
        }
    }
}
