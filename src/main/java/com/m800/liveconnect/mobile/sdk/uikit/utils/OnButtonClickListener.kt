/*
 * Single-method callback whose onClick takes no arguments and returns nothing.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

interface OnButtonClickListener{
    fun onClick()
}
