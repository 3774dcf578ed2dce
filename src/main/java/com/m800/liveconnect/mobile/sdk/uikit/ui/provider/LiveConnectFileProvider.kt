/*
 * Subclasses the AndroidX FileProvider and builds its authority from the application's package
 * name plus a fixed suffix.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.provider

import android.content.Context
import androidx.core.content.FileProvider

class LiveConnectFileProvider : FileProvider() {
    companion object {
        @JvmStatic
        fun getAuthority(context : Context) : String {
            return context.applicationContext.packageName + AUTHORITIES_SUFFIX
        }
    }
}
