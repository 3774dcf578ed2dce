/*
 * Backs the timeout timer with a Handler bound to the main looper, so delayed runnables run on the
 * main thread.
 */
package com.m800.sdk.call.internal.wrapper.callout

import android.os.Handler
import android.os.Looper

class CallOutCallWrapperHandlerImpl : CallOutCallWrapper.CallWrapperHandler {
    private val handler = Handler(Looper.getMainLooper())

    override fun removeCallbacks(r: Runnable) {
        handler.removeCallbacks(r)
    }

    override fun postDelayed(r: Runnable, delay: Long): Boolean {
        return handler.postDelayed(r, delay)
    }

}
