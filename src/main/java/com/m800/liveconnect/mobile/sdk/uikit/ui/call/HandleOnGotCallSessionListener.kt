/*
 * Relays the events of one call session to LiveConnectCallViewModel, updating its LiveData and
 * timers, and builds log tags for them with logTag. The view model's callDataMap,
 * transferConnectionTimer, currentCallSession and currentHoldResume are state shared with this
 * listener. After a transfer, a 3-second timer marks the network as poor unless a 3pcc END event
 * cancels it first.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.call.LiveConnectCallRecordingEventAction
import com.m800.sdk.call.LiveConnectCallSession
import com.m800.sdk.call.LiveConnectCallSessionListener
import com.m800.sdk.call.LiveConnectEventType3pcc
import com.m800.sdk.call.LiveConnectVideoTrackType
import com.m800.sdk.call.lccall.CallLogUtils
import com.m800.sdk.call.liveconnect.ILiveConnectTrack
import com.m800.sdk.core.call.LiveConnectCallMedia
import com.m800.sdk.core.call.LiveConnectCallQuality
import com.m800.sdk.core.call.LiveConnectCallState

import java.util.Timer
import java.util.TimerTask

/**
 * Call session listener that forwards the events of a call session to [LiveConnectCallViewModel].
 */
internal class HandleOnGotCallSessionListener(
    private val roomId: String,
    private val session: LiveConnectCallSession,
    private val viewModel: LiveConnectCallViewModel
) : LiveConnectCallSessionListener {
    override fun onCallStateChanged(session: LiveConnectCallSession, state: LiveConnectCallState) {
        getLogger()
            .i(logTag(LiveConnectCallViewModel::class.java), "onCallStateChanged, state=$state, roomId=${session.roomId}")
        // Every state change goes straight to the view model, which derives the UI status from the
        // session and state.
        viewModel.updateUiStatusByCallSession(session, state)
    }

    override fun onRecordingChanged(session: LiveConnectCallSession, isRecordinged: Boolean) {
        // Looked up by the roomId given at construction, not by session.roomId; a missing entry is
        // only logged.
        val callData = viewModel.callDataMap[roomId]
        if (callData != null) {
            // postValue lets these updates be made from any thread, with LiveData delivering them
            // on the main thread.
            callData.recordingTime.postValue(viewModel.getRecordingDurationText(session))
            callData.isRecording.postValue(isRecordinged)
        } else {
            getLogger().i(
                logTag(LiveConnectCallViewModel::class.java),
                "onRecordingChanged, got null callData for roomId=$roomId, callDataMap=${viewModel.callDataMap}"
            )
        }
    }

    override fun onRecordingError(session: LiveConnectCallSession, callRecordingEventAction: LiveConnectCallRecordingEventAction) {
    }

    override fun onCallTransferred(callSession: LiveConnectCallSession) {
        getLogger().i(logTag(LiveConnectCallViewModel::class.java), " onCallTransferred callSession roomId = ${callSession.roomId}, callId = ${callSession.callId}")
        // Cancels any timer still pending from an earlier transfer so that at most one is
        // scheduled.
        viewModel.cleanTransferConnectionTimer()
        // The Timer runs its task on its own thread after 3000 ms, so listeners hear true unless
        // an END event cleans the timer first.
        viewModel.transferConnectionTimer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    getLogger().i(logTag(TimerTask::class.java), "onCallTransferred display poor network ")
                    viewModel.notify3pccEventListeners(true)
                }}, 3000)
        }
        viewModel.handleCallTransferSwapCallData(callSession)
    }

    override fun on3pccEventChanged(callSession: LiveConnectCallSession) {
        getLogger().i(logTag(LiveConnectCallViewModel::class.java), " on3pccEventChanged event = ${callSession.eventType3pcc}")
        // Only END stops the poor-network timer and notifies false; every other 3pcc event is just
        // logged.
        if (callSession.eventType3pcc == LiveConnectEventType3pcc.END) {
            viewModel.cleanTransferConnectionTimer()
            viewModel.notify3pccEventListeners(false)
        }
    }

    override fun onSpeakerStatusChanged(status: Boolean) {
        getLogger().i(logTag(LiveConnectCallViewModel::class.java), " onSpeakerStatusChanged status = $status")
        // The callback carries no session, so the one given at construction is refreshed with its
        // current state.
        viewModel.updateUiStatusByCallSession(session, session.state)
    }

    override fun onVoiceQualityChanged(callSession: LiveConnectCallSession, oldQuality: LiveConnectCallQuality, newQuality: LiveConnectCallQuality) {
        getLogger().i(logTag(LiveConnectCallViewModel::class.java), "onVoiceQualityChanged old = $oldQuality new = $newQuality")
        // The new quality comes first here, the reverse of the callback's order.
        viewModel.handleCallQualityEvent(
            newQuality,
            oldQuality
        )
    }

    override fun onVideoQualityChanged(callSession: LiveConnectCallSession, quality: Double) {}
    override fun onMediaWillStart(callSession: LiveConnectCallSession, media: LiveConnectCallMedia) {}
    override fun onSipGatewayOfferFailed(callSession: LiveConnectCallSession, throwable: Throwable) {}
    override fun onFrameStatusChanged(callSession: LiveConnectCallSession, trackId: String, width: Int, height: Int, rotation: Int) {}
    override fun onHoldFinish(callSession: LiveConnectCallSession) {
        // Events for sessions other than the current call are ignored; hold and unhold completion
        // both post true.
        if (callSession.callId == viewModel.currentCallSession?.callId) {
            viewModel.currentHoldResume.postValue(true)
        }
    }
    override fun onUnHoldFinish(callSession: LiveConnectCallSession) {
        if (callSession.callId == viewModel.currentCallSession?.callId) {
            viewModel.currentHoldResume.postValue(true)
        }
    }
    override fun onAddTrack(track: ILiveConnectTrack) {}

    override fun onRemoteVideoStatusChanged(
        callSession: LiveConnectCallSession,
        trackIdList: List<String>,
        userEId: String,
        type: LiveConnectVideoTrackType,
        enabled: Boolean
    ) {
        // The "{$userEId}" template puts literal braces around the user id in the log text.
        CallLogUtils.sendUICallLog(getLogger(), viewModel.currentCallSession?.callId,null,
            CallLogUtils.CallLogState.REMOTE_VIDEO_ON_OFF,"{$userEId}, Video/Screen: $enabled")
    }
}

/**
 * Log tag "LC#" followed by the class name; anonymous classes use the name up to the first '$',
 * companion objects the name of their enclosing class.
 */
private fun logTag(clazz: Class<*>): String {
    // Example: an anonymous class named "com.a.Foo$1" gives "Foo", so the tag is "LC#Foo";
    // TimerTask is not anonymous and gives "LC#TimerTask".
    val simpleName = when {
        clazz.isAnonymousClass -> {
            val name = clazz.name
            name.substring(name.lastIndexOf('.') + 1, name.indexOf('$'))
        }
        // A null enclosing class makes the tag "LC#null".
        clazz.kotlin.isCompanion -> clazz.enclosingClass?.simpleName
        else -> clazz.simpleName
    }
    return "LC#$simpleName"
}
