/*
 * Shows short toasts on the application context, from either literal text or a string resource id.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/** Short toasts from a string or a string resource. */
class ToastUtils(context: Context) {

    /**
     * Only this context is stored; the constructor's argument is used when it has no application
     * context.
     */
    private val appContext: Context = context.applicationContext ?: context

    fun showToast(message: String?) {
        Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show()
    }

    fun showToast(@StringRes resId: Int) {
        Toast.makeText(appContext, resId, Toast.LENGTH_SHORT).show()
    }
}
