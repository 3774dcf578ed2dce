/*
 * Receives the resend countdown's ticks and completion from HandleEmailViewModel.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.activate.email

interface OnCountDownTimerListener {
    fun onTick(millisUntilFinished: Long)
    fun onFinish()
}
