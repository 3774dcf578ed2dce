/*
 * A runnable that hides the fragment's control group when the display timer fires.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

internal class ControlDisplayTimerRun(private val task: LiveConnectConferenceFragment.ControlDisplayTimerTask) : Runnable {
    override fun run() {
        task.fragment.setControlGroupVisibility(false)
    }
}
