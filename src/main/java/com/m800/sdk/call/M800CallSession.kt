package com.m800.sdk.call

import com.m800.sdk.call.common.CallForwardInfo
import com.m800.sdk.call.common.CallQuality
import com.m800.sdk.call.common.CallSessionGAInfo
import java.util.Date

/**
 * The shared call controls come from M800CallControl; this interface adds the session's timing,
 * recording, video sink and listener hooks.
 */
interface M800CallSession : M800CallControl {

    val displayName: String?

    /**
     * @return the remote party name
     */
    val remoteDisplayName: String?

    fun answer(includeLocalVideo: Boolean = false)

    /**
     * @param digits: dtmf digits to send
     */
    fun sendDtmf(digits: String): Boolean

    /**
     * @return the start time of the call
     */
    val startTime: Date?

    /**
     * @return the connected time of the call
     */
    val establishedTime: Date?

    /**
     * @return the end time of the call
     */
    val endTime: Date?

    /**
     * @return whether the camera is disabled in the call
     */
    val isVideoTrackCameraDisable: Boolean

    /**
     * @return the duration of recording
     */
    val recordingDuration: Long

    /**
     * @return whether recording is in progress
     */
    val isRecording: Boolean

    /**
     * @return whether the auto recording is in progress
     */
    val isAutoRecording: Boolean

    /**
     * @return whether the number is busy
     */
    val isRemoteBusy: Boolean

    /**
     * @return the talking time
     */
    val talkingTime: Long

    /**
     * @return callee call forwarding info
     */
    val callForwardInfo: CallForwardInfo?

    /**
     * @return whether the call is forwarded call
     */
    val isCallForwarded: Boolean

    /**
     * @param listener: the listener listening to the real time events within the call session
     *
     * @return whether added the listener successfully
     */
    fun addCallSessionListener(listener: Listener?): Boolean

    /**
     * @param listener: the listener listening to the real time events within the call session
     *
     * @return whether removed the listener successfully
     */
    fun removeCallSessionListener(listener: Listener?): Boolean

    /**
     * Binds a track id with a user id
     *
     * @param trackId: media track id
     * @param userEId: user id
     */
    fun bindTrackIdWithUserId(trackId: String?, userEId: String?)

    /**
     * Adds a video sink(Remote Video) to receive video frames
     *
     * @param trackId: track id
     * @param sink: video sink
     */
    fun addRemoteVideoSink(trackId: String?, sink: IM800VideoSink?)

    /**
     * Adds a video sink(Local Video) to receive video frames
     *
     * @param sink: video sink
     */
    fun addLocalVideoSink(sink: IM800VideoSink?)

    /**
     * Removes a video sink to stop receiving video frames
     *
     * @param trackId: track id
     * @param sink: video sink
     */
    fun removeRemoteVideoSink(trackId: String?, sink: IM800VideoSink?)

    /**
     * Removes a video sink to stop receiving video frames
     *
     * @param sink: video sink
     */
    fun removeLocalVideoSink(sink: IM800VideoSink?)

    /**
     * Releases resources of all [ITrack]'s sink
     */
    fun stopPeerConnectionAction()

    /**
     * Nullable, so a session may have no such info.
     */
    val gaInfo: CallSessionGAInfo?

    fun setIsAutoRecording()

    /**
     * Non-null, unlike most properties here, so callers can read it without a null check.
     */
    val eventType3pcc: M800CallControl.EventType3pcc

    /**
     * @return If remote media(audio, video) is started.
     */
    val isMediaStarted: Boolean

    /**
     * Non-null current quality; changes are also pushed through Listener.onVoiceQualityChanged.
     */
    val voiceQuality: CallQuality

    /**
     * @return If this call is involved warm transfer.
     */
    fun isWarmTransferCall(): Boolean

    /**
     * Plain function rather than property, like isWarmTransferCall, while isConferenceCall is a
     * property; call sites must match each form.
     */
    fun isTransferredCall(): Boolean

    val isConferenceCall: Boolean

    val customInfoKey: String?


    interface Listener {
        /**
         * Provide state of [callSession]
         *
         * @param callSession: call session
         * @param newState: call session states
         */
        fun onStateChange(callSession: M800CallSession?, newState: M800CallControl.State?)

        /**
         * Provide audio quality is changed
         *
         * @param oldQuality: old call quality
         * @param newQuality: new call quality
         */
        fun onVoiceQualityChanged(callSession: M800CallSession?, oldQuality: CallQuality?, newQuality: CallQuality?)

        /**
         * Provide frame status is changed
         *
         * @param trackId: remote's track
         */
        fun onFrameStatusChanged(callSession: M800CallSession?, trackId: String?, width: Int, height: Int, rotation: Int)

        /**
         * Provide video quality is changed
         *
         * @param quality: video quality
         */
        fun onVideoQualityChanged(callSession: M800CallSession?, quality: Double)

        // Sent before the given media starts, ahead of isMediaStarted turning true.
        fun onMediaWillStart(callSession: M800CallSession?, media: M800CallControl.Media?)

        /**
         * Called when hold finished
         *
         * @param callSession: call session
         */
        fun onHoldFinish(callSession: M800CallSession?)

        /**
         * Called when unhold finished
         *
         * @param callSession: call session
         */
        fun onUnHoldFinish(callSession: M800CallSession?)

        /**
         * Recording error
         *
         * @param callSession: call session
         * @param recordingEventAction: recording event details
         */
        fun onRecordingError(callSession: M800CallSession?, recordingEventAction: M800CallRecordingEventAction?)

        /**
         * @param callSession: call session
         * @param isRecording: whether recording started
         */
        fun onRecordingChanged(callSession: M800CallSession?, isRecording: Boolean)

        /**
         * @param callSession: call session
         * @param throwable: throwable include error info
         */
        fun onSipGatewayOfferFailed(callSession: M800CallSession?, throwable: Throwable?)

        /**
         *   Called when call is transferred
         *
         *   @param callSession: call session
         */
        fun onCallTransferred(callSession: M800CallSession?)

        /**
         *
         * Update the status of remote video
         *
         *
         * @param trackIdList : videoTrackId list
         * @param userEId : The user the video belongs to
         * @param type : type of the video track
         * @param enabled : whether the video is enabled
         */
        fun onRemoteVideoStatusChanged(
            callSession: M800CallSession?,
            trackIdList: List<String?>?,
            userEId: String?,
            type: M800CallControl.VideoTrackType?,
            enabled: Boolean
        )

        /**
         *
         * Update the status of the speaker
         *
         * @param status : whether the speaker is on
         */
        fun onSpeakerStatusChanged(status: Boolean)

        /**
         *
         * Notify the addTrack from Remote
         *
         * @param track : the added track
         */
        fun onAddTrack(track: ITrack?)

        /**
         *
         * Update the event of 3pcc
         *
         * @param callSession call session of current call
         */
        fun on3pccEventChanged(callSession: M800CallSession?)
    }

    /**
     * Every field is nullable, so a recording error may come with any part missing.
     */
    data class M800CallRecordingEventAction(
        val isAuto: Boolean?, val recorderEID: String?, val code: Int?
    )
}
