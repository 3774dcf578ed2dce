/*
 * Declares per-session callbacks for state, hold, transfer, 3pcc, recording, voice and video
 * quality, track, frame and media events. These callbacks return nothing. Most of them receive the
 * CallSessionFacade concerned.
 */
package com.m800.sdk.call.facade

import com.m800.sdk.call.ITrack
import com.m800.sdk.call.LiveConnectCallRecordingEventAction

interface FacadeCallSessionListener {

    fun onStateChange(callSession: CallSessionFacade, newState: String)

    /**
     * This callback and onAddTrack receive no session argument. A listener attached to several
     * sessions therefore cannot tell from the arguments which session raised them.
     */
    fun onSpeakerStatusChanged(status: Boolean)

    fun onCallTransferred(callSession: CallSessionFacade)

    fun onHoldFinish(callSession: CallSessionFacade)

    fun onUnHoldFinish(callSession: CallSessionFacade)

    fun on3pccEventChanged(callSession: CallSessionFacade)

    fun onSipGatewayOfferFailed(callSession: CallSessionFacade, throwable: Throwable)

    fun onRecordingChanged(session: CallSessionFacade, isRecording: Boolean)

    fun onRecordingError(session: CallSessionFacade, callRecordingEventAction: LiveConnectCallRecordingEventAction)

    fun onVoiceQualityChanged(callSession: CallSessionFacade, oldQuality: String, newQuality: String)

    fun onVideoQualityChanged(callSession: CallSessionFacade, quality: Double)

    fun onAddTrack(track: ITrack)

    fun onFrameStatusChanged(
        callSession: CallSessionFacade,
        trackId: String,
        width: Int,
        height: Int,
        rotation: Int
    )

    /**
     * One event can cover several tracks of the same user eid, with the type string and enabled
     * flag applying to each of them.
     */
    fun onRemoteVideoStatusChanged(callSession: CallSessionFacade, trackIdList: MutableList<String>, userEId: String, type: String, enabled: Boolean)

    fun onMediaWillStart(callSession: CallSessionFacade, media: String)

}
