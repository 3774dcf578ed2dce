/*
 * Timer task that, when it fires, logs and calls the audio call model's notify3pccEventListeners
 * with true.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger

import java.util.TimerTask

class OnCallTransferredTask(private val model: AudioCallViewModel) : TimerTask() {
    override fun run() {
        getLogger().i(LOG_TAG, "onCallTransferred display poor network ")
        model.notify3pccEventListeners(true)
    }
}

private const val LOG_TAG = "LC#TimerTask"
