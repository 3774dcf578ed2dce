package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.lifecycle.MutableLiveData

/**
 * Whether the app may show full-screen notifications, as an incoming call does. From Android 14
 * the user can deny it; before that it is always allowed. permissionState holds the last check and
 * closeBySelf whether the user closed the reminder bar.
 */
class FullScreenIntentPermissionHelper private constructor(private val context: Context) {

    fun areUseFullScreenIntentEnabled(): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            context.getSystemService(NotificationManager::class.java)?.canUseFullScreenIntent() ?: false
        } else {
            true
        }

    companion object {
        val permissionState = MutableLiveData<Boolean>()

        val closeBySelf = MutableLiveData<Boolean>()

        @Volatile
        private var instance: FullScreenIntentPermissionHelper? = null

        fun getInstance(context: Context): FullScreenIntentPermissionHelper =
            instance ?: synchronized(this) {
                instance ?: FullScreenIntentPermissionHelper(context.applicationContext).also { instance = it }
            }
    }
}
