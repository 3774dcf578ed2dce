/*
 * Schedules and cancels delayed runnables on the main thread's looper.
 */
package com.m800.sdk.call.internal.callout

import android.os.Handler
import android.os.Looper

/**
 * A implementation of CallWrapperHandler for normal use.
 */
class CallOutCallWrapperHandlerImpl: CallOutCallWrapper.CallWrapperHandler {
    /**
     * Bound to the main looper, so this works from threads without a looper, and every posted task
     * runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun postDelayed(r: Runnable, delayMillis: Long): Boolean {
        return handler.postDelayed(r, delayMillis)
    }

    override fun removeCallbacks(r: Runnable) = handler.removeCallbacks(r)

}
