/*
 * Forwards initialize, uninitialize and current-activity lookups unchanged to
 * M800ActivityStateMonitor.
 */
package com.m800.liveconnect.mobile.sdk.core.util

import android.app.Activity
import android.content.Context

import com.m800.sdk.core.util.M800ActivityStateMonitor

object LiveConnectActivityStateMonitor {

    fun initialize(context: Context) {
        M800ActivityStateMonitor.initialize(context)
    }

    fun uninitialize(context: Context) {
        M800ActivityStateMonitor.uninitialize(context)
    }

    /**
     * Looked up again on every access and may be null.
     */
    val currentActivity: Activity?
        get() = M800ActivityStateMonitor.getCurrentActivity()
}
