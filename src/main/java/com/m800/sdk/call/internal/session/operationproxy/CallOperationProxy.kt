/*
 * Defines the operations a session delegates to one proxy, so the session can drive a call without
 * knowing which kind sits behind it. Some results come back as return values and others, for
 * recording, through (result, error) callbacks. Video tracks and sinks are addressed by track id
 * on the remote side, and by the single local video on the local side.
 */
package com.m800.sdk.call.internal.session.operationproxy

import android.content.Intent
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.call.internal.api.M800ConferenceCallControl
import com.m800.sdk.call.internal.track.FrameInfo
import com.m800.sdk.call.internal.track.IM800VideoSink

/**
 * The call-control operations a call session hands to its proxy: one-to-one onnet, offnet or
 * conference.
 */
internal interface CallOperationProxy {

    val isSilenceRecording: Boolean

    val isAutoRecording: Boolean

    val isRecording: Boolean

    val recordingDuration: Long

    val isLocalScreenShareEnabled: Boolean

    val isVideoTrackCameraDisable: Boolean

    val conferenceCallControl: M800ConferenceCallControl

    fun answer(includeLocalVideo: Boolean)

    fun setHold(enableHold: Boolean)

    fun hangup(isUserClickHangUp: Boolean)

    fun setMuted(enabled: Boolean): Boolean

    fun isMuted(): Boolean

    fun enableLocalVideo(enabled: Boolean, roomId: String): Boolean

    fun switchCamera()

    fun sendDtmf(digits: String): Boolean

    fun setIsAutoRecording()

    fun isLocalVideoEnabled(): Boolean

    fun isIncludeVideo(): Boolean

    fun isRemoteVideoEnabled(trackId: String?): Boolean

    fun getRemoteVideoTrackType(trackId: String?): M800CallSession.VideoTrackType

    fun getRemoteVideoTrackFrameInfo(trackId: String?): FrameInfo?

    fun startRecording(callback: (String?, Throwable?) -> Unit)

    /**
     * A local sink attaches to the local video. A remote sink is keyed by the remote track id,
     * which may be null.
     */
    fun addLocalVideoSink(sink: IM800VideoSink)

    fun removeLocalVideoSink(sink: IM800VideoSink)

    fun addRemoteVideoSink(trackId: String?, sink: IM800VideoSink)

    fun removeRemoteVideoSink(trackId: String?, sink: IM800VideoSink)

    fun enableScreenCapture(
        enabled: Boolean,
        screenCaptureResultData: Intent?,
        roomId: String
    ): Boolean

    fun changeScreenCaptureResolution(orientation: Int)

    /**
     * The callback's first argument is typed Unit?, so it reports only completion or the Throwable
     * and never a value.
     */
    fun startSilenceRecording(
        isSilence: Boolean,
        callback: (Unit?, Throwable?) -> Unit
    )

    fun bindTrackIdWithUserId(trackId: String?, userEId: String?)
}
