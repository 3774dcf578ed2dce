package com.m800.sdk.call

import com.m800.sdk.call.common.CallSessionGAInfo
import com.m800.sdk.core.call.LiveConnectCallState
import com.m800.sdk.core.call.LiveConnectCallTerminatedReason
import com.m800.sdk.core.room.LiveConnectRoom

import java.util.Date

/**
 * A call session interface that maintain states and data of an ongoing call
 * Supply functions to modify call states and function as local user manipulate the call
 *
 */
interface LiveConnectCallSession {

    /**
     * Call Id
     */
    val callId: String

    /**
     * Call type
     */
    val type: LiveConnectCallType?

    /**
     * Call start time
     */
    val startTime: Date?

    /**
     * Called party's number
     */
    val remoteSipNumber: String?

    /**
     *  Get call duration
     *
     */
    val talkingTime: Long

    /**
     * Call recording duration
     */
    val recordingDuration: Long

    /**
     * Call established time
     */
    val establishedTime: Date?

    /**
     * Call end time
     */
    val endTime: Date?

    /**
     * Termination reason
     */
    val terminatedReason: LiveConnectCallTerminatedReason

    /**
     * Call session direction
     */
    val direction: LiveConnectCallDirection

    /**
     * Remote party's display name
     */
    val remoteDisplayName: String?

    /**
     * Local user display name
     */
    val displayName: String?

    /**
     * Whether if this call with video
     */
    val isIncludeVideo: Boolean

    /**
     * Check call connection is media started or not.
     */
    val isMediaStarted: Boolean

    /**
     * Call state
     */
    val state: LiveConnectCallState

    /**
     * Queue data, if you are using n-way call, then this might be null.
     */
    val roomId: String?

    /**
     * Get current room, if you are using n-way call, then this might be null.
     *
     * @param callback null is returned, if room id is null or room not found
     */
    fun getRoom(callback: (LiveConnectRoom?, Throwable?) -> Unit)

    /**
     * Whether the call session is on-hold / un-hold most recently.
     * True if it is on-hold.
     */
    val isHeld: Boolean

    /**
     * Whether remote holds the call
     * True if it is remote hold
     */
    val isRemoteHeld: Boolean

    /**
     * Register listener for call session events
     *
     * @param listener
     */
    fun registerListener(listener: LiveConnectCallSessionListener?)

    /**
     * Unregister listener for call session events
     *
     * @param listener
     */
    fun unregisterListener(listener: LiveConnectCallSessionListener?)

    /**
     * Hold current call
     *
     * @param state Hold the call when state is true.
     */
    fun setHold(state: Boolean)

    /**
     * Mute. Drop or restore voice packets send and receive
     * if mute
     *
     * @param isEnabled
     */
    fun setMuted(isEnabled: Boolean)

    /**
     * Local user sends dtmf to remote user
     *
     * Any character we received, we will only forward "0-9 '*' '#'"
     *
     * @param digits Any string
     *
     * @return Return true when at least one character was added in sending queue
     */
    fun sendDtmf(digits: String): Boolean

    /**
     * Disconnect or reject the call
     */
    fun hangup()

    /**
     * Answer the call
     */
    fun answer(includeLocalVideo: Boolean = false)

    /**
     * Whether the call session is muted.
     *
     * @return Returns true if it is muted.
     */
    val isMuted: Boolean

    /**
     * Whether the call is 3pcc call.
     * Only call session belongs to 3pcc would send 3pcc event, Api startVideo/stopVideo, sendMessage/receiveMessage.
     *
     * @return Returns true if it is a 3pcc call.
     */
    val isConference: Boolean


    /**
     * Indicate whether the call session is a push call.
     */
    val isCallForwarded: Boolean

    /**
     * Whether the call session is start recording currently.
     *
     * @return True when call session is recording.
     */
    val isRecording: Boolean

    /**
     * Whether this session is part of a warm, or attended, transfer.
     */
    val isWarmTransferCall: Boolean

    /**
     * To set call record is manually or automatically.
     */
    fun setIsAutoRecording()

    /**
     * Indicate the remote end is busy, this is used
     * in CallOut.
     *
     * @return True when receive 486 sip response.
     */
    val isRemoteBusy: Boolean

    /**
     * Configure local video to show on the rendering view.
     *
     * @param sink LiveConnectVideoView which can show video.
     */
    fun addLocalVideoSink(sink: IM800VideoSink?)

    /**
     * Remove local video from the rendering view.
     *
     * @param sink The view to remove from video rendering.
     */
    fun removeLocalVideoSink(sink: IM800VideoSink?)

    /**
     * Configure remote video to show on the rendering view.
     *
     * @param sink LiveConnectVideoView which can show video.
     */
    fun addRemoteVideoSink(trackId: String, sink: IM800VideoSink?)

    /**
     * Remove remote video from the rendering view.
     *
     * @param sink The view to remove from video rendering.
     */
    fun removeRemoteVideoSink(trackId: String, sink: IM800VideoSink?)

    /**
     * Enable local video.
     *
     * @param enable True if local video is enabled.
     */
    fun enableLocalVideo(enable: Boolean, roomId: String): Boolean

    /**
     * Whether local video enabled or not.
     *
     * @return True if local video is enabled.
     */
    val isLocalVideoEnabled: Boolean

    /**
     * State of the local video track.
     */
    val localVideoTrackState: LiveConnectTrackState?

    /**
     * Whether remote video enabled or not.
     *
     * @return True if remote video is enabled.
     */
    fun isRemoteVideoEnabled(trackId: String): Boolean

    /**
     * Get remote video track Type.
     * @return Video track type
     */
    fun getRemoteVideoTrackType(trackId: String): LiveConnectVideoTrackType

    /**
     * Returns the last known frame size and rotation for a remote track, or null if none is known.
     */
    fun getRemoteVideoTrackFrameInfo(trackId: String): LiveConnectFrameInfo?

    fun bindTrackIdWithUserId(trackId: String, userEId: String)

    /**
     * Used to switch between front and back cameras on a mobile device.
     */
    fun switchCamera()

    /**
     * Whether the call is a transferred call
     */
    val isTransferredCall: Boolean

    /**
     * The 3pcc info event type. START or END.
     */
    val eventType3pcc: LiveConnectEventType3pcc?

    /**
     * Camera disable/enable for remote track of data.
     */
    val isVideoTrackCameraDisable: Boolean

    /**
     * Call forward info
     * Non-null if there is a push call
     */
    val callForwardInfo: LiveConnectCallForwardInfo?

    /**
     * Call from type
     */
    val callFromType: LiveConnectCallFromType?

    /**
     * Caller EID
     */
    val fromEid: String?

    /**
     * Session custom information
     */
    val customInfoKey: String?

    /**
     * Call session GA information
     */
    val gaInfo: CallSessionGAInfo?
}
