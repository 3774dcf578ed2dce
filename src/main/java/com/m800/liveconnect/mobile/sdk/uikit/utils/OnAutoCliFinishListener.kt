/*
 * Single-method callback handing a nullable cliNumber to onAutoCheckFinish.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

interface OnAutoCliFinishListener {
    fun onAutoCheckFinish(cliNumber: String?)
}
