/*
 * Runs only the last runnable of a burst: each execute cancels the pending task and reschedules
 * after delay milliseconds, on the Timer's background thread rather than the caller's.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import java.util.Timer
import java.util.TimerTask

class DebounceExecutor(private val delay: Long) {
    private var timer: Timer = Timer()
    private var timerTask: TimerTask? = null

    fun execute(runnable: Runnable) {
        timerTask?.cancel()
        val task = object : TimerTask() {
            override fun run() {
                runnable.run()
            }
        }
        timerTask = task
        timer.schedule(task, delay)
    }
}
