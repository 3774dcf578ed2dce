package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import android.os.CountDownTimer
import com.m800.sdk.call.internal.error.InsufficientBalanceInfo

/**
 * Makes sure the alarm only plays for the first key until the countdown ends or the helper is reset.
 */
object InsufficientBalanceNotifyHelper {
    private var key: String? = null
    private var mCountDownTimer: CountDownTimer? = null

    /**
     * Param "error" contain the duration time info which can use to reset helper later
     */
    fun checkIfNeedPlayRingtone(newKey: String, error: InsufficientBalanceInfo): Boolean {
        // The first key starts a countdown; later calls return true only for that same key until
        // the countdown ends or a reset.
        if(key == null) {
            key = newKey
            // A null duration gives a zero-length countdown, which frees the key again almost at
            // once.
            startCountDown(error.duration?.toLong() ?: 0L)
            return true
        }

        return key == newKey
    }

    private fun startCountDown(duration: Long) {
        if(mCountDownTimer == null) {
            // Ticks are ignored; only onFinish matters, clearing the key and timer so the next key
            // can play.
            mCountDownTimer = object: CountDownTimer(duration, 1000L) {
                override fun onTick(millisUntilFinished: Long) {  }

                override fun onFinish() {
                    key = null
                    mCountDownTimer = null
                }
            }.start()
        }
    }

    fun resetHelper() {
        // Clearing happens only while a timer exists, so a key held without a timer is not cleared
        // here.
        mCountDownTimer?.let { timer ->
            timer.cancel()
            mCountDownTimer = null
            key = null
        }
    }
}
