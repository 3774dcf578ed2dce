/*
 * Callback contract for one call session's events: state, frame size and video or voice quality
 * changes, SIP gateway offer failures, and hold and unhold completion. It also covers transfer,
 * speaker status, media start, recording changes and errors, new tracks, remote video status and
 * 3pcc events. Unlike the call manager listener, these callbacks return nothing.
 */
package com.m800.liveconnect.mobile.sdk.core.facade

import com.m800.liveconnect.mobile.sdk.core.call.LiveConnectCallRecordingEventAction
import com.m800.sdk.call.ITrack

interface FacadeCallSessionListener {

    fun onFrameStatusChanged(callSession: CallSessionFacade, trackId: String, width: Int, height: Int, rotation: Int)

    fun onStateChange(callSession: CallSessionFacade, newState: String)

    fun onVideoQualityChanged(callSession: CallSessionFacade, quality: Double)

    fun onVoiceQualityChanged(callSession: CallSessionFacade, oldQuality: String, newQuality: String)

    fun onSipGatewayOfferFailed(callSession: CallSessionFacade, throwable: Throwable)

    fun onHoldFinish(callSession: CallSessionFacade)

    fun onUnHoldFinish(callSession: CallSessionFacade)

    fun onCallTransferred(callSession: CallSessionFacade)

    fun onSpeakerStatusChanged(status: Boolean)

    fun onMediaWillStart(callSession: CallSessionFacade, media: String)

    fun onRecordingChanged(session: CallSessionFacade, isRecording: Boolean)

    fun onRecordingError(session: CallSessionFacade, callRecordingEventAction: LiveConnectCallRecordingEventAction)

    fun onAddTrack(track: ITrack)

    /**
     * One remote video status event can cover several track ids that belong to a single user eId.
     */
    fun onRemoteVideoStatusChanged(callSession: CallSessionFacade, trackIdList: List<String>, userEId: String, type: String, enabled: Boolean)

    fun on3pccEventChanged(callSession: CallSessionFacade)
}
