package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData

/**
 * Whether the app may post notifications. permissionState holds the last check and closeBySelf
 * whether the user closed the reminder bar; both are shared by every bar.
 */
class NotificationPermissionHelper private constructor(private val context: Context) {

    fun areNotificationsEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    companion object {
        val permissionState = MutableLiveData<Boolean>()

        val closeBySelf = MutableLiveData<Boolean>()

        @Volatile
        private var instance: NotificationPermissionHelper? = null

        fun getInstance(context: Context): NotificationPermissionHelper =
            instance ?: synchronized(this) {
                instance ?: NotificationPermissionHelper(context.applicationContext).also { instance = it }
            }
    }
}
