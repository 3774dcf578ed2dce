/*
 * Exposes the repository's shared authentication LiveData to the UI and marks the notification
 * manager as in-app while the view model lives. When it is cleared, the in-app flag is reset
 * unless the foreground-service preference is on.
 */
package com.m800.liveconnect.mobile.agent.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.agent.ui.notification.MainNotificationManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getPersistentPreferences
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.auth.CinnoxAuthenticationState

class MainViewModel(application: Application): AndroidViewModel(application) {
    /**
     * Lazy, so the repository lookup (and its first seeding) waits for the first read, not
     * construction.
     */
    val authenticationState: MutableLiveData<CinnoxAuthenticationState> by lazy { MainRepository.getAuthenticationState() }

    private val context = application.applicationContext
    var mainNotificationManager: MainNotificationManager? = null

    init {
        mainNotificationManager = MainNotificationManager.getInstance(application.applicationContext)
        mainNotificationManager?.setIsInApp(true)
    }

    override fun onCleared() {
        logger.i("LC#" + MainViewModel::class.java.simpleName, "onCleared")
        super.onCleared()
        // A missing preference counts as false, so by default clearing marks the app as no longer
        // in-app.
        if (!context.getPersistentPreferences().getBoolean("pref_key_enable_foreground_service", false)){
            mainNotificationManager?.setIsInApp(false)
        }

    }
}
