/*
 * Receives call session events from the SDK and passes the ones the conference screen uses to
 * LiveConnectConferenceViewModel, leaving the rest as no-ops. On DESTROYED the conference ends. On
 * TERMINATED the listener records the call id, shows the termination dialog and notifies the view
 * state listeners. Frame, added-track and remote video events each go to the view model inside a
 * new coroutine on the main dispatcher, with this listener passed along. Recording events go to
 * the view model on the calling thread.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.tag
import com.m800.sdk.call.LiveConnectCallRecordingEventAction
import com.m800.sdk.call.LiveConnectCallSession
import com.m800.sdk.call.LiveConnectCallSessionListener
import com.m800.sdk.call.LiveConnectVideoTrackType
import com.m800.sdk.call.liveconnect.ILiveConnectTrack
import com.m800.sdk.core.call.LiveConnectCallMedia
import com.m800.sdk.core.call.LiveConnectCallQuality
import com.m800.sdk.core.call.LiveConnectCallState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConferenceCallSessionListener(
    private val viewModel: LiveConnectConferenceViewModel
): LiveConnectCallSessionListener {

    override fun onCallStateChanged(session: LiveConnectCallSession, state: LiveConnectCallState) {
        logger.i(viewModel.tag, "onCallStateChanged, state=$state, roomId=${session.roomId}, this=${this}")
        // States other than DESTROYED and TERMINATED are only logged.
        if (state == LiveConnectCallState.DESTROYED) {
            viewModel.onConferenceEnd()
        }
        if (state == LiveConnectCallState.TERMINATED) {
            // Takes the id from the view model's current session, not from the session argument.
            viewModel.lastCallId = viewModel.callSession?.callId
            viewModel.showConferenceTerminateDialog(session.terminatedReason)
            // toList loops over a copy, so listeners added or removed during a callback do not
            // disturb this loop; entries whose get() returns null are skipped.
            viewModel.conferenceCallViewStateListeners.toList().forEach {
                it.get()?.onConferenceCallTerminate(session)
            }
        }
    }

    override fun onFrameStatusChanged(callSession: LiveConnectCallSession, trackId: String, width: Int, height: Int, rotation: Int) {
        logger.i(viewModel.tag, "onFrameStatusChanged this callsession id = ${viewModel.callSession?.callId}, callSession id = ${callSession.callId}")
        // Frame updates whose call id differs from the view model's current session's id are
        // dropped here.
        if (callSession.callId != viewModel.callSession?.callId)
            return
        CoroutineScope(Dispatchers.Main).launch {
            viewModel.onFrameStatusUpdate(this@ConferenceCallSessionListener, trackId, width, height, rotation)
        }
    }

    /**
     * Overrides with a Unit body, here and below, accept the event and ignore it.
     */
    override fun onMediaWillStart(callSession: LiveConnectCallSession, media: LiveConnectCallMedia) = Unit

    override fun onUnHoldFinish(callSession: LiveConnectCallSession) = Unit

    override fun onHoldFinish(callSession: LiveConnectCallSession) = Unit

    override fun onSpeakerStatusChanged(status: Boolean) = Unit

    override fun onSipGatewayOfferFailed(callSession: LiveConnectCallSession, throwable: Throwable) = Unit

    override fun onCallTransferred(callSession: LiveConnectCallSession) = Unit

    override fun onAddTrack(track: ILiveConnectTrack) {
        logger.i(viewModel.tag, " conference call onAddTrack type = ${track.type}")
        CoroutineScope(Dispatchers.Main).launch {
            viewModel.onAddTrackUpdate(this@ConferenceCallSessionListener, track)
        }
    }

    override fun onVoiceQualityChanged(callSession: LiveConnectCallSession, oldQuality: LiveConnectCallQuality, newQuality: LiveConnectCallQuality) = Unit

    override fun onVideoQualityChanged(callSession: LiveConnectCallSession, quality: Double) = Unit

    override fun on3pccEventChanged(callSession: LiveConnectCallSession) = Unit

    override fun onRemoteVideoStatusChanged(callSession: LiveConnectCallSession, trackIdList: List<String>, userEId: String, type: LiveConnectVideoTrackType, enabled: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            viewModel.onRemoteVideoStatusUpdate(this@ConferenceCallSessionListener, type, trackIdList, userEId, enabled)
        }
    }

    /**
     * Unlike track and frame events, recording updates reach the view model directly, without
     * switching to the main dispatcher.
     */
    override fun onRecordingChanged(session: LiveConnectCallSession, isRecording: Boolean) {
        logger.i(viewModel.tag, "onRecordingChanged")
        viewModel.updateRecordingState(isRecording)
    }

    override fun onRecordingError(session: LiveConnectCallSession, callRecordingEventAction: LiveConnectCallRecordingEventAction) {
        logger.i(viewModel.tag, "onRecordingError")
        viewModel.setRecordErrorAction(callRecordingEventAction)
    }
}
