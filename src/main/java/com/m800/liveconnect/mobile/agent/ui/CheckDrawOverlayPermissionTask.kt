/*
 * TimerTask that asks the activity to recheck its draw-overlay permission each time the timer
 * fires.
 */
package com.m800.liveconnect.mobile.agent.ui

import java.util.TimerTask

class CheckDrawOverlayPermissionTask(private val activity: MainActivity) : TimerTask() {

    override fun run() {
        activity.checkDrawOverlayPermission()
    }
}
