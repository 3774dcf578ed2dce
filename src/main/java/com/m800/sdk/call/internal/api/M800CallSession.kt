package com.m800.sdk.call.internal.api

import android.content.Intent
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.internal.ga.CallSessionGAInfo
import com.m800.sdk.call.common.CallQuality
import com.m800.sdk.call.internal.track.FrameInfo
import com.m800.sdk.call.internal.track.IM800VideoSink
import com.m800.sdk.call.internal.track.ITrack
import com.m800.sdk.call.internal.wrapper.CallForwardInfo

interface M800CallSession : CinnoxCallSession {
    val customInfoKey : String?
    val serviceName: String
    val isTransferredCall: Boolean
    val isWarmTransferCall: Boolean
    val isConferenceCall: Boolean
    val isIncludeVideo: Boolean
    val gaInfo: CallSessionGAInfo?

    val isLocalVideoEnabled: Boolean
    val isLocalScreenShareEnabled: Boolean
    val isRecording: Boolean
    val isIn3pcc: Boolean
    val isAutoRecording: Boolean
    val isSilenceRecording: Boolean
    val recordingDuration: Long
    val isCallForwarded: Boolean
    val callForwardInfo: CallForwardInfo?
    val isMediaStarted: Boolean
    val isRemoteBusy: Boolean

    val isVideoTrackCameraDisable: Boolean

    val conferenceCallControl: M800ConferenceCallControl

    /**
     * Returns the call remote display name. It could be conversation title, user's display name that use TLS or the number when call to raw number
     * return null, if there are no [M800CallSession.M800ControlListener.onCallConnected] or has call [M800CallSession.end], [M800CallSession.decline], [M800CallSession.M800ControlListener.onHoldStart]
     */
    val remoteDisplayName: String?

    fun isRemoteVideoEnabled(trackId: String?): Boolean

    /**
     * Looks up the kind of remote video behind a track id, either camera or screen.
     */
    fun getRemoteVideoTrackType(trackId: String?): VideoTrackType
    fun getRemoteVideoTrackFrameInfo(trackId: String?): FrameInfo?

    fun switchCamera()

    fun addLocalVideoSink(sink: IM800VideoSink)
    fun removeLocalVideoSink(sink: IM800VideoSink)

    fun addRemoteVideoSink(trackId:String?, sink: IM800VideoSink)
    fun removeRemoteVideoSink(trackId:String?, sink: IM800VideoSink)

    /**
     * Associates a remote track with the user it belongs to.
     */
    fun bindTrackIdWithUserId(trackId: String?, userEId: String?)

    /**
     * Register for [M800TrackListener] events to receive the information
     * of local/remote tracks changed.
     */
    fun registerTrackListener(listener: M800TrackListener)

    /**
     * Unregister for [M800TrackListener] events.
     */
    fun unregisterTrackListener(listener: M800TrackListener)

    /**
     * Register for [M800DebugInfoListener] events to receive the information of signal info, ice info
     * and call quality
     */
    fun registerDebugInfoListener(listener: M800DebugInfoListener)

    /**
     * Unregister for [M800DebugInfoListener] events.
     */
    fun unregisterDebugInfoListener(listener: M800DebugInfoListener)
    /**
     * Register for [M800OperationListener] events to receive call operation events
     */
    fun registerOperationListener(listener: M800OperationListener)

    /**
     * Unregister for [M800OperationListener] events.
     */
    fun unregisterOperationListener(listener: M800OperationListener)

    /**
     * Takes no argument, so it can only mark the session as auto recording and has no way to clear
     * that.
     */
    fun setIsAutoRecording()

    /**
     * Start recording for the call session
     */
    fun startRecording(callback: (String?, Throwable?) -> Unit)

    /**
     * if it is a 3pcc call and 3pcc agent is in a silence recording mode
     * start recording
    * */
    fun startSilenceRecording(isSilence: Boolean, callback: (Unit?, Throwable?) -> Unit)

    /**
     * Switch the on/off status of local video during call
     */
    fun enableLocalVideo(enable: Boolean, roomId: String): Boolean

    /**
     * The Intent carries the screen capture permission result; roomId ties the change to the room
     * the media belongs to.
     */
    fun enableScreenCapture(enable: Boolean, screenCaptureResultData: Intent?, roomId: String): Boolean
    fun changeScreenCaptureResolution(orientation: Int)
    fun stopPeerConnectionAction()

    enum class Media {
        AUDIO,
        VIDEO
    }

    /**
     * Each value holds the string used to tag a remote video track; lookup compares that string,
     * not the enum name.
     */
    enum class VideoTrackType(val value: String) {
        CAMERA("camera"),
        SCREEN("screen");

        companion object {
            /**
             * Unknown or unexpected values fall back to CAMERA instead of failing, so a missing or
             * new track type from the remote side is treated as a camera track.
             */
            fun fromString(value: String): VideoTrackType {
                return values().firstOrNull { it.value == value } ?: CAMERA
            }
        }
    }

    enum class TransferType3pcc constructor(val value: String) {
        CONF_TRANSFER("conf_transfer"),
        /**
         * The RECORDING type is carried on the wire as "group_call", so the enum name and its
         * string value differ on purpose; matching goes by the value.
         */
        RECORDING("group_call"),
        ATTENDED_TRANSFER("attended_transfer"),
        BLIND_TRANSFER("blind_transfer");

        companion object {
            /**
             * Returns null when nothing matches, including a null input, so callers must handle an
             * unrecognised 3pcc transfer type.
             */
            fun fromString(value: String?): TransferType3pcc? {
                return values().firstOrNull { it.value == value }
            }
        }
    }

    enum class CallRejectedCustomCause(val value: String) {
        CALL_REJECTED_NOT_SUPPORT_WEBRTC("CALL_REJECTED_NOT_SUPPORT_WEBRTC"),
        CALL_REJECTED_NO_MIC_PERMISSION("CALL_REJECTED_NO_MIC_PERMISSION"),
        CALL_REJECTED_NO_MIC("CALL_REJECTED_NO_MIC"),
        CALL_REJECTED_NO_CAMERA_PERMISSION("CALL_REJECTED_NO_CAMERA_PERMISSION"),
        CALL_REJECTED_NO_CAMERA("CALL_REJECTED_NO_CAMERA");

        companion object {
            /**
             * Returns null for a null or unrecognised cause; each value is exactly its constant
             * name, so the string must match case and spelling.
             */
            fun fromString(value: String?): CallRejectedCustomCause? {
                return values().firstOrNull { it.value == value }
            }
        }
    }

    /**
     * NONE stands apart from DISABLED, so a track that is absent can be told from one that is
     * switched off.
     */
    enum class TrackState {
        ENABLED,
        DISABLED,
        NONE
    }

    /**
     * Adds conference, hold, speaker and recording callbacks on top of the base session listener.
     */
    interface M800ControlListener : CinnoxCallSession.CinnoxCallSessionListener {
        fun onConferenceCallOutReject(m800CallSession: M800CallSession, action: M800CallConferenceCallOutRejectEventAction)
        fun onSpeakerStatusChanged(status:Boolean)
        fun onHoldFinish(callSession: M800CallSession)
        fun onUnHoldFinish(callSession: M800CallSession)
        fun onRecordingError(m800CallSession: M800CallSession, action: M800CallRecordingEventAction)
        fun onRecordingChanged(callSession: M800CallSession, isRecording: Boolean)
        fun onReceiverConnected(callSession: M800CallSession) {}
        fun onReceiverLost(callSession: M800CallSession) {}
    }

    enum class EventType3pcc {
        START, END
    }

    /**
     * Both fields are nullable, so a 3pcc event may arrive with no known type or transfer type and
     * listeners must check each.
     */
    data class Event3pcc(
        val eventType3pcc: EventType3pcc?,
        val transferType: TransferType3pcc?
    )

    data class M800CallConferenceCallOutRejectEventAction(
        val conferenceId: String?,
        val displayName: String?,
        val customCause: String?
    )

    /**
     * Every field is nullable because each one is only filled for certain kinds of recording
     * event.
     */
    data class M800CallRecordingEventAction(
        val isAuto: Boolean?, //if recording is auto, conference room
        val recorderEID: String?, //if recording is 3 party call and auto (start or stop)
        val code: Int?, //if recording is auto, conference room and stop recording
    )

    /**
     * Get the call quality change information
     */
    interface M800DebugInfoListener {
        fun onSignalStateChange(state: String)
        fun onIceConnectionChange(state: String)
        /**
         * Either quality may be null when that direction has no reading yet.
         */
        fun onCallQualityChange(inboundAudioQuality: Double?, outboundAudioQuality: Double?)
    }

    /**
     * Get the call operation events, such as conference start, transfer and 3pcc changes
     */
    interface M800OperationListener {
        fun onCallToConferenceStart(callSession: M800CallSession)
        fun onCallTransferred(callSession: M800CallSession)
        fun on3pccEventChanged(event: Event3pcc)

        fun onSipGatewayOfferFailed(callSession: M800CallSession, throwable: Throwable)
    }

    /**
     * Get all tracks events of current call.
     */
    interface M800TrackListener {
        /**
         * Indicating the specific media is about to start on this call. This event is for internal use and should
         * not be used by client apps.
         */
        fun onMediaWillStart(callSession: M800CallSession, media: Media)

        /**
         * Indicates the audio track of remote user voice quality changed
         */
        fun onVoiceQualityChanged(
            m800CallSession: M800CallSession,
            oldQuality: CallQuality,
            newQuality: CallQuality
        )

        /**
         * Indicates the video track of remote user changed
         */
        fun onRemoteVideoStatusChanged(
            m800CallSession: M800CallSession,
            trackIds: List<String>,
            eId: String,
            trackType: VideoTrackType,
            enable: Boolean
        )

        /**
         * Reports a new frame size and rotation for one remote track, so views can adjust their
         * layout to match.
         */
        fun onFrameStatusChanged(
            callSession: M800CallSession,
            trackId: String,
            width: Int,
            height: Int,
            rotation: Int
        )

        /**
         * Called for each track added to the call, local or remote, with the track itself.
         */
        fun onAddTrack(track: ITrack)
    }
}
