package com.m800.sdk.core.util

import android.app.Activity
import android.content.Context

object LiveConnectActivityStateMonitor {
    /**
     * Returns currently active activity. May return null if current activity is no longer active.
     */
    val currentActivity: Activity?
        get() = M800ActivityStateMonitor.getCurrentActivity()

    /**
     * Registers activity state monitor with [context] param.
     * @param context the context
     */
    fun initialize(context: Context) {
        M800ActivityStateMonitor.initialize(context)
    }

    /**
     * Unregisters activity state monitor with [context] param.
     * @param context the context
     */
    fun uninitialize(context: Context) {
        M800ActivityStateMonitor.uninitialize(context)
    }
}
