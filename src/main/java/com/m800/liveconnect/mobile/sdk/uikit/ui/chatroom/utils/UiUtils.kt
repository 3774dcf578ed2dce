package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import android.content.res.Resources

/** The screen size in pixels, from the system display metrics. */
object UiUtils {

    @JvmStatic
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels
}
