/*
 * Declares a no-argument callback that a lambda can implement and callers invoke as listener().
 */
package com.m800.liveconnect.mobile.sdk.uikit.widget

fun interface OnButtonClickListener {
    operator fun invoke()
}
