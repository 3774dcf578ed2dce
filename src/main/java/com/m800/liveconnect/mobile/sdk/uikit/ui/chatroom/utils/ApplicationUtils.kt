package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import android.content.Context

object ApplicationUtils {

    /** The app's label as the launcher shows it; used as the folder name of saved files; empty without a context. */
    @JvmStatic
    fun getApplicationName(context: Context?): String {
        context ?: return ""
        val applicationInfo = context.applicationInfo
        val labelRes = applicationInfo.labelRes
        return if (labelRes == 0) {
            applicationInfo.nonLocalizedLabel?.toString() ?: context.packageManager.getApplicationLabel(applicationInfo).toString()
        } else {
            context.getString(labelRes)
        }
    }
}
