package com.m800.liveconnect.mobile.sdk.uikit.utils

/**
 * Callback for a button press that carries no arguments.
 */
internal interface OnButtonClickListener{
    fun onClick()
}
