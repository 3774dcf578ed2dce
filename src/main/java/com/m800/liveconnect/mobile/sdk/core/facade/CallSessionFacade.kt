/*
 * Declares one call session: its identifiers, state, direction, timing and flags. It offers mute,
 * hold, answer, hangup and DTMF controls, recording status, and local and remote video handling.
 * Remote video is addressed by track id, and bindTrackIdWithUserId links a track to a participant
 * eId. Listeners are added and removed per session.
 */
package com.m800.liveconnect.mobile.sdk.core.facade

import com.m800.sdk.call.FrameInfo
import com.m800.sdk.call.IM800VideoSink
import com.m800.sdk.call.M800CallControl
import com.m800.sdk.call.common.CallForwardInfo
import com.m800.sdk.call.common.CallSessionGAInfo
import com.m800.sdk.call.common.M800CallTerminatedReason
import java.util.Date

interface CallSessionFacade {
    fun addCallSessionListener(listener: FacadeCallSessionListener): Boolean

    fun removeCallSessionListener(listener: FacadeCallSessionListener): Boolean

    fun getCallId(): String?

    fun getRoomId(): String?

    fun getState(): String?

    fun getDirection(): String?

    fun getDisplayName(): String?

    fun getRemoteSipNumber(): String?

    fun getRemoteDisplayName(): String?

    fun getCallType(): String?

    fun getStartTime(): Date?

    fun getEstablishedTime(): Date?

    fun getEndTime(): Date?

    fun isMuted(): Boolean

    fun isRemoteHeld(): Boolean

    fun isHeld(): Boolean

    fun isMediaStarted(): Boolean

    fun isRelease(): Boolean

    fun isCallForwarded(): Boolean

    fun getCallForwardInfo(): CallForwardInfo?

    fun isTransferredCall(): Boolean

    fun isConference(): Boolean

    fun getTerminatedReason(): M800CallTerminatedReason?

    fun getTalkingTime(): Long

    fun setMuted(isEnabled: Boolean)

    /**
     * includeLocalVideo defaults to false, so a plain answer() does not request local video.
     */
    fun answer(includeLocalVideo: Boolean = false)

    fun hangup()

    fun setHold(state: Boolean)

    /**
     * Unlike the other controls, DTMF sending returns a Boolean outcome.
     */
    fun sendDtmf(digits: String): Boolean

    fun isVideoTrackCameraDisable(): Boolean

    fun getCustomInfoKey(): String?

    fun isRecording(): Boolean

    fun setIsAutoRecording()

    /**
     * Recording duration and talking time are returned as Long; the implementation sets their
     * unit.
     */
    fun getRecordingDuration(): Long

    fun getGaInfo(): CallSessionGAInfo?

    fun isIncludeVideo(): Boolean

    fun isWarmTransferCall(): Boolean

    fun getCallFromType(): String?

    fun getFromEid(): String?

    fun addLocalVideoSink(sink: IM800VideoSink)

    fun removeLocalVideoSink(sink: IM800VideoSink)

    /**
     * The local video methods take no trackId, whereas every remote video method below requires
     * one.
     */
    fun getLocalVideoTrackState(): M800CallControl.TrackState?

    fun getRemoteVideoTrackType(trackId: String): String?

    fun getRemoteVideoTrackFrameInfo(trackId: String): FrameInfo?

    fun addRemoteVideoSink(trackId: String, sink: IM800VideoSink)

    fun removeRemoteVideoSink(trackId: String, sink: IM800VideoSink)

    fun isRemoteVideoEnabled(trackId: String): Boolean

    fun isLocalVideoEnabled(): Boolean

    /**
     * Enabling local video also takes a roomId and returns a Boolean outcome.
     */
    fun enableLocalVideo(enable: Boolean, roomId: String): Boolean

    fun switchCamera()

    fun bindTrackIdWithUserId(trackId: String, userEId: String)

    fun getEventType3pcc(): M800CallControl.EventType3pcc?
}
