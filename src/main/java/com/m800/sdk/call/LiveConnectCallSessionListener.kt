package com.m800.sdk.call

import com.m800.sdk.call.liveconnect.ILiveConnectTrack
import com.m800.sdk.core.call.LiveConnectCallMedia
import com.m800.sdk.core.call.LiveConnectCallQuality
import com.m800.sdk.core.call.LiveConnectCallState

/**
 * Listen to call event that are related to call session
 *
 */
interface LiveConnectCallSessionListener {

    /**
     * Call network quality of sent media bitstream changed
     *
     * @param callSession LiveConnectCall session
     * @param oldQuality Old [LiveConnectCallQuality]
     * @param newQuality New [LiveConnectCallQuality]
     */
    fun onVoiceQualityChanged(
        callSession: LiveConnectCallSession?,
        oldQuality: LiveConnectCallQuality?,
        newQuality: LiveConnectCallQuality?
    )

    /**
     * Video quality changed
     *
     * @param callSession LiveConnectCall session
     * @param quality
     */
    fun onVideoQualityChanged(
        callSession: LiveConnectCallSession?,
        quality: Double
    )

    /**
     * Call state changed
     *
     * @param session LiveConnectCall session
     * @param state New [LiveConnectCallState]
     */
    fun onCallStateChanged(
        session: LiveConnectCallSession?,
        state: LiveConnectCallState?
    )

    /**
     * Hold action finished completely
     *
     * @param callSession
     */
    fun onHoldFinish(callSession: LiveConnectCallSession?)

    /**
     * Unhold action finished completely
     *
     * @param callSession
     */
    fun onUnHoldFinish(callSession: LiveConnectCallSession?)

    /**
     * Call Media will start
     *
     * @param callSession
     * @param media LiveConnect Call Media
     */
    fun onMediaWillStart(
        callSession: LiveConnectCallSession?,
        media: LiveConnectCallMedia?
    )

    /**
     * Gateway offer failed.
     *
     * @param callSession
     * @param throwable Failure reason
     */
    fun onSipGatewayOfferFailed(
        callSession: LiveConnectCallSession?,
        throwable: Throwable?
    )

    /**
     * Call transferred respond.
     *
     * @param callSession
     */
    fun onCallTransferred(callSession: LiveConnectCallSession?)

    /**
     * Remote video status changed.
     *
     * @param callSession
     * @param type Type of video track. Camera or screen sharing.
     * @param trackIdList TrackId list.
     * @param enabled true if remote video is enable.
     */
    fun onRemoteVideoStatusChanged(
            callSession: LiveConnectCallSession?,
            trackIdList: List<String>?,
            userEId: String?,
            type: LiveConnectVideoTrackType?,
            enabled: Boolean)

    /**
     * Speaker status changed.
     *
     * @param status
     */
    fun onSpeakerStatusChanged(status: Boolean)

    /**
     * Used to notify SDK user current 3PCC event change.
     * Rebuild a new Custom Payload Type from eventType and customData.
     *
     * @param callSession In 3PCC call this session is current.
     */
    fun on3pccEventChanged(callSession: LiveConnectCallSession?)

    /**
     * Used to notify a recording state changed.
     *
     * Note: If changing from stopped to start failed, the error info will be returned from onRecordingError
     *
     * @param session Current call session.
     * @param isRecording True if the call is recording, false otherwise.
     */
    fun onRecordingChanged(session: LiveConnectCallSession?, isRecording: Boolean)

    /**
     * Used to notify a recording error.
     *
     * Note: This callback is invoked when failed to start recording.
     *
     * @param session Current Call session.
     * @param callRecordingEventAction The LiveConnectCallRecordingEventAction which contains error code
     *
     */
    fun onRecordingError(
        session: LiveConnectCallSession?,
        callRecordingEventAction: LiveConnectCallRecordingEventAction?
    )
    /**
     * Called when a media track is added to the call. The track may be null.
     */
    fun onAddTrack(track: ILiveConnectTrack?)
    /**
     * Called when a remote frame's size or rotation changes. The width, height and rotation match
     * the fields of LiveConnectFrameInfo.
     */
    fun onFrameStatusChanged(
        callSession: LiveConnectCallSession?,
        trackId: String?,
        width: Int,
        height: Int,
        rotation: Int
    )
}
