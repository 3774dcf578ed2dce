/*
 * Resolves string resources, plain or formatted, through one Resources instance handed in at
 * construction.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import android.content.res.Resources
import androidx.annotation.StringRes

/** Strings for the presenters, which hold no context. */
class StringProvider(private val resources: Resources) {

    fun getString(@StringRes resId: Int): String = resources.getString(resId)

    /**
     * The format arguments are spread back into a varargs call.
     */
    fun getString(@StringRes resId: Int, vararg formatArgs: Any?): String = resources.getString(resId, *formatArgs)
}
