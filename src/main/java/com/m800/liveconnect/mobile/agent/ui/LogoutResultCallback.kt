/*
 * Two-argument callback that logs a logout's outcome, which is the error when one is given and
 * otherwise the success flag.
 */
package com.m800.liveconnect.mobile.agent.ui

import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.logD
import com.m800.liveconnect.mobile.sdk.uikit.utils.loge

internal class LogoutResultCallback(private val activity: MainActivity) : (Boolean?, Throwable?) -> Unit {
    override fun invoke(success: Boolean?, throwable: Throwable?) {
        // A non-null throwable takes precedence, so success, which may be null, is only logged
        // when no error came.
        if (throwable != null) {
            getLogger().loge(throwable, "Log out error", throwable)
        } else {
            getLogger().logD(activity, "Log out succeed: $success")
        }
    }
}
