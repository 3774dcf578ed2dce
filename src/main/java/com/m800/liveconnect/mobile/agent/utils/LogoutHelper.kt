/*
 * Ends an agent session and wipes local state. logout asks the core authentication manager to log
 * out, reports the outcome through a LogoutApiCallback, and can reset the persistent logged-in
 * flag; a manual logout also sets a logging-out flag for as long as the request is pending. clear
 * resets the logged-in flag and analytics user id, empties the database and cache on an IO
 * coroutine, and clears app preferences, releases notifications and uninitializes the core on a
 * main-thread coroutine.
 */
package com.m800.liveconnect.mobile.agent.utils

import android.content.Context
import com.m800.liveconnect.mobile.agent.ui.MainRepository
import com.m800.liveconnect.mobile.agent.ui.notification.MainNotificationManager
import com.m800.liveconnect.mobile.sdk.uikit.data.cache.LiveConnectCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.data.persistence.LiveconnectDaoManager
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.getPersistentPreferences
import com.m800.liveconnect.mobile.sdk.uikit.utils.getPreferences
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.M800InternalCore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object LogoutHelper {
    /**
     * isManual brackets the request with the logging-out flag; updateLoggedInStatus decides
     * whether the logged-in flag is reset once the core answers.
     */
    fun logout(context: Context, callback: LogoutApiCallback, isManual: Boolean = false, updateLoggedInStatus: Boolean = true) {

        if (isManual) {
            updateLoggingOutStatus(context, true)
        }

        // If this chain yields null, for example with no default core instance, only a warning is
        // logged: the callback is not called and a manual logout's logging-out flag is not reset.
        LiveConnectCore.getDefaultInstance()
            ?.authenticationManager
            ?.logout { result, throwable ->

                if (throwable != null) {
                    // An error does not stop the steps below, so onLogoutFailed is followed by
                    // onLogoutFinish and the logged-in flag is still reset.
                    callback.onLogoutFailed(throwable)
                }

                if (updateLoggedInStatus) {
                    clearLoggedInStatus(context)
                }
                callback.onLogoutFinish(result)

                if (isManual) {
                    updateLoggingOutStatus(context, false)
                }
            } ?: logger.w("LC#${lcTag()}", "logout, Log out failed")
    }

    fun clear(context: Context, mainNotificationManager: MainNotificationManager?) {
        clearLoggedInStatus(context)
        Utils.resetUserIdForGa(context)

        // The two coroutines run independently with no order between them, and clear returns
        // before either finishes, so the upgrade, permission and authentication resets below can
        // run first.
        CoroutineScope(Dispatchers.IO).launch {
            LiveconnectDaoManager.clear()
            LiveConnectCacheManager.clear()
        }
        CoroutineScope(Dispatchers.Main).launch {
            clearAppPreferences(context)
            mainNotificationManager?.release()
            LiveConnectCore.getDefaultInstance()
                ?.uninitialize()
        }

        UpgradeManager.clearCached()
        UpgradeManager.clearConfigData()

        FeaturePermissionHelper.getInstance(context).releaseHelperInstance()
        // Authentication state is reset to null only when this flow is runnable; postValue
        // delivers it on the main thread later.
        if (M800InternalCore.isHkmtrFlowRunnable()) {
            MainRepository.authenticationState.postValue(null);
        }
    }

    private fun clearAppPreferences(context: Context) {
        getPreferences(context).edit().clear().apply()
    }

    private fun clearLoggedInStatus(context: Context) {
        // Edits the persistent preferences, not the store that clearAppPreferences empties.
        getPersistentPreferences(context).edit()?.putBoolean("pref_key_logged_in", false)?.apply()
    }

    private fun updateLoggingOutStatus(context: Context, isLogging: Boolean) {
        getPersistentPreferences(context).edit()?.putBoolean("pref_key_is_logging_out", isLogging)?.apply()
    }
}
