/*
 * Contract for a watchdog thread that delivers MSG_CHECKPOINT messages to a callback after a
 * delay.
 */
package com.m800.sdk.call.internal.watchdog

import android.os.Handler

interface WatchDogHandlerThread {
    companion object {
        const val MSG_CHECKPOINT = 1
    }
    fun startWatching(callback: Handler.Callback)
    fun stopWatching()
    fun isWatching() : Boolean
    /**
     * Delay is in milliseconds and defaults to DEFAULT_PERIOD.
     */
    fun postWatch(delay:Long = DEFAULT_PERIOD) : Boolean
}
