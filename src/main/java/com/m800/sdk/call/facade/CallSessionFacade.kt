/*
 * Declares one call's state and controls: identity, direction, timing, mute and hold flags,
 * recording and transfer status, audio actions and per-track video sinks. State, type and
 * direction are exposed as Strings. Changes are pushed to FacadeCallSessionListener instances
 * registered on the session.
 */
package com.m800.sdk.call.facade

import com.m800.sdk.call.FrameInfo
import com.m800.sdk.call.IM800VideoSink
import com.m800.sdk.call.M800CallControl
import com.m800.sdk.call.common.CallForwardInfo
import com.m800.sdk.call.common.CallSessionGAInfo
import com.m800.sdk.call.common.M800CallTerminatedReason
import java.util.Date

interface CallSessionFacade {

    val callId: String

    val callType: String

    val displayName: String

    val remoteSipNumber: String

    val state: String

    val isMuted: Boolean

    val isMediaStarted: Boolean

    val eventType3pcc: M800CallControl.EventType3pcc?

    val isHeld: Boolean

    val isRemoteHeld: Boolean

    val isIncludeVideo: Boolean

    val isVideoTrackCameraDisable: Boolean

    val fromEid: String

    val roomId: String

    val direction: String

    val customInfoKey: String

    /**
     * All three timestamps are nullable, so a reader must handle a session that lacks any of them;
     * talkingTime is a plain Long.
     */
    val startTime: Date?

    val establishedTime: Date?

    val endTime: Date?

    val talkingTime: Long

    fun answer(includeLocalVideo: Boolean = false)

    fun hangup()

    fun setHold(state: Boolean)

    fun setMuted(isEnabled: Boolean)

    fun sendDtmf(digits: String): Boolean

    fun addCallSessionListener(listener: FacadeCallSessionListener):Boolean

    fun removeCallSessionListener(listener: FacadeCallSessionListener):Boolean

    val isRelease: Boolean

    val remoteDisplayName: String

    val callFromType: String

    val callForwardInfo: CallForwardInfo

    val isRecording: Boolean

    val recordingDuration: Long

    val terminatedReason: M800CallTerminatedReason?

    val gaInfo: CallSessionGAInfo?

    val isConference: Boolean

    val isRemoteBusy: Boolean

    val isWarmTransferCall: Boolean

    val isTransferredCall: Boolean

    val isCallForwarded: Boolean

    val isLocalVideoEnabled: Boolean

    val localVideoTrackState: M800CallControl.TrackState

    /**
     * Remote video is handled per trackId: sinks, frame info, track type and enabled state are all
     * looked up by track. This method links a track to a user eid.
     */
    fun bindTrackIdWithUserId(trackId: String, userEId: String)

    fun addRemoteVideoSink(trackId: String, sink: IM800VideoSink)

    fun removeRemoteVideoSink(trackId: String, sink: IM800VideoSink)

    fun addLocalVideoSink(sink: IM800VideoSink)

    fun removeLocalVideoSink(sink: IM800VideoSink)

    fun switchCamera()

    fun getRemoteVideoTrackFrameInfo(trackId: String): FrameInfo?

    fun getRemoteVideoTrackType(trackId: String): String

    fun setIsAutoRecording()

    /**
     * Unlike the other video controls, enabling local video also takes a roomId and reports a
     * Boolean result.
     */
    fun enableLocalVideo(enable: Boolean,roomId:String):Boolean

    fun isRemoteVideoEnabled(trackId: String): Boolean
}
