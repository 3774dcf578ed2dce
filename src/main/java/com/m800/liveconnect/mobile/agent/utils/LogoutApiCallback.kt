package com.m800.liveconnect.mobile.agent.utils

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger

interface LogoutApiCallback {

    /**
     * This function is invoked when the agent logout process finishes.
     * @param result The result of agent logout
     */
    fun onLogoutFinish(result: Boolean?) {
        // The default implementation only logs. A failed logout may still reach this method after
        // onLogoutFailed, with whatever result the SDK reports.
        logger.d("LC#${lcTag()}", "onLogoutFinish, Log out finish: $result")
    }

    /**
     * Handle logout failed case
     */
    fun onLogoutFailed(throwable: Throwable) {
        logger.errorException("LC#${lcTag()}", "onLogoutFailed, Log out error", throwable)
    }
}
