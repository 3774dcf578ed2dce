/*
 * Adapts one M800CallSession to the CallSessionFacade interface by forwarding each call to the
 * session through a weak reference. Queries return fixed defaults once the session has been
 * garbage collected: empty strings, false, zero, null or the current date. Commands are silently
 * skipped in that case. Listeners are wrapped in WrapM800CallSessionListenerFacade before
 * registration, and the wrappers are kept locally so that removal can hand the session the same
 * wrapper instance it received.
 */
package com.m800.sdk.call.facade.impl

import com.m800.sdk.call.FrameInfo
import com.m800.sdk.call.IM800VideoSink
import com.m800.sdk.call.M800CallControl
import com.m800.sdk.call.M800CallSession
import com.m800.sdk.call.common.CallForwardInfo
import com.m800.sdk.call.common.CallSessionGAInfo
import com.m800.sdk.call.common.M800CallTerminatedReason
import com.m800.sdk.call.facade.CallSessionFacade
import com.m800.sdk.call.facade.FacadeCallSessionListener
import java.lang.ref.WeakReference
import java.util.Date

class M800CallSessionFacade(callSession: M800CallSession) : CallSessionFacade {
    // Held weakly so the facade does not keep a finished session alive
    val weakCallSession = WeakReference(callSession)
    /**
     * One wrapper per caller listener, matched by equality. The session only ever sees these
     * wrappers, so this list is how a caller's listener is mapped back to what must be removed.
     */
    private val listeners: MutableList<WrapM800CallSessionListenerFacade> = mutableListOf()

    override fun addCallSessionListener(listener: FacadeCallSessionListener): Boolean {
        // A listener equal to one already wrapped is rejected with false, and no second wrapper is
        // registered with the session.
        if (listeners.find {
                it.listener == listener
            } != null) {
            return false
        }
        val wrapStateListener = WrapM800CallSessionListenerFacade(this, listener)
        // If the session is gone or refuses the wrapper, the result is false and the wrapper is
        // dropped. The list therefore only holds wrappers the session accepted.
        val result = weakCallSession.get()?.addCallSessionListener(wrapStateListener) ?: false
        if (result) {
            listeners.add(wrapStateListener)
        }
        return result
    }

    override fun addLocalVideoSink(sink: IM800VideoSink) {
        weakCallSession.get()?.addLocalVideoSink(sink)
    }

    override fun addRemoteVideoSink(trackId: String?, sink: IM800VideoSink) {
        weakCallSession.get()?.addRemoteVideoSink(trackId, sink)
    }

    override fun answer(includeLocalVideo: Boolean) {
        weakCallSession.get()?.answer(includeLocalVideo)
    }

    override fun bindTrackIdWithUserId(trackId: String?, userEId: String?) {
        weakCallSession.get()?.bindTrackIdWithUserId(trackId, userEId)
    }

    /**
     * Yields false both when the session refuses and when it has already been collected.
     */
    override fun enableLocalVideo(enable: Boolean, roomId: String) = weakCallSession.get()?.enableLocalVideo(enable, roomId) ?: false

    override fun getCallForwardInfo() = weakCallSession.get()?.callForwardInfo

    /**
     * The enum's value string is used here, while getCallType, getDirection and getState use the
     * enum constant's name.
     */
    override fun getCallFromType() = weakCallSession.get()?.callFromType?.value ?: ""

    override fun getCallId() = weakCallSession.get()?.callId ?: ""

    override fun getCallType() = weakCallSession.get()?.callType?.name ?: ""

    override fun getCustomInfoKey() = weakCallSession.get()?.customInfoKey

    override fun getDirection() = weakCallSession.get()?.direction?.name ?: ""

    override fun getDisplayName() = weakCallSession.get()?.displayName ?: ""

    /**
     * The Date() fallback is the moment of this call, not a recorded time. After collection,
     * getEndTime, getEstablishedTime and getStartTime all return roughly "now" on each call.
     */
    override fun getEndTime() = weakCallSession.get()?.endTime ?: Date()

    override fun getEstablishedTime() = weakCallSession.get()?.establishedTime ?: Date()

    override fun getEventType3pcc() = weakCallSession.get()?.eventType3pcc

    override fun getFromEid() = weakCallSession.get()?.fromEid

    override fun getGaInfo() = weakCallSession.get()?.gaInfo

    /**
     * NONE stands in for the track state once no session is reachable.
     */
    override fun getLocalVideoTrackState() = weakCallSession.get()?.localVideoTrackState ?: M800CallControl.TrackState.NONE

    override fun getRecordingDuration() = weakCallSession.get()?.recordingDuration ?: 0L

    override fun getRemoteDisplayName() = weakCallSession.get()?.remoteDisplayName ?: ""

    override fun getRemoteSipNumber() = weakCallSession.get()?.remoteSipNumber ?: ""

    override fun getRemoteVideoTrackFrameInfo(trackId: String?) = weakCallSession.get()?.getRemoteVideoTrackFrameInfo(trackId)

    /**
     * Falls back to CAMERA's value when the session is gone or returns no type for the track, so a
     * missing track reads as a camera track.
     */
    override fun getRemoteVideoTrackType(trackId: String?) = weakCallSession.get()?.getRemoteVideoTrackType(trackId)?.value ?: M800CallControl.VideoTrackType.CAMERA.value

    override fun getRoomId() = weakCallSession.get()?.roomId

    override fun getStartTime() = weakCallSession.get()?.startTime ?: Date()

    override fun getState() = weakCallSession.get()?.state?.name ?: ""

    override fun getTalkingTime() = weakCallSession.get()?.talkingTime ?: 0L

    override fun getTerminatedReason() = weakCallSession.get()?.terminatedReason

    override fun hangup() {
        weakCallSession.get()?.hangup()
    }

    override fun isCallForwarded() = weakCallSession.get()?.isCallForwarded ?: false

    override fun isConference() = weakCallSession.get()?.isConferenceCall ?: false

    override fun isHeld() = weakCallSession.get()?.isHeld ?: false

    override fun isIncludeVideo() = weakCallSession.get()?.isIncludeVideo ?: false

    override fun isLocalVideoEnabled() = weakCallSession.get()?.isLocalVideoEnabled ?: false

    override fun isMediaStarted() = weakCallSession.get()?.isMediaStarted ?: false

    override fun isMuted() = weakCallSession.get()?.isMuted ?: false

    override fun isRecording() = weakCallSession.get()?.isRecording ?: false

    /**
     * Release is inferred only from the weak reference being cleared. This can report false for a
     * finished call until the garbage collector has run.
     */
    override fun isRelease() = weakCallSession.get() == null

    override fun isRemoteBusy() = weakCallSession.get()?.isRemoteBusy ?: false

    override fun isRemoteHeld() = weakCallSession.get()?.isRemoteHeld ?: false

    override fun isRemoteVideoEnabled(trackId: String?) = weakCallSession.get()?.isRemoteVideoEnabled(trackId) ?: false

    override fun isTransferredCall() = weakCallSession.get()?.isTransferredCall ?: false

    override fun isVideoTrackCameraDisable() = weakCallSession.get()?.isVideoTrackCameraDisable ?: false

    override fun isWarmTransferCall() = weakCallSession.get()?.isWarmTransferCall ?: false

    /**
     * The equal wrapper is looked up first because the session knows only the wrapper, not the
     * caller's listener.
     */
    override fun removeCallSessionListener(listener: FacadeCallSessionListener): Boolean {
        val foundListener = listeners.find { it.listener == listener }
        if (foundListener != null) {
            // When the session is gone or declines, the wrapper stays in the list and false is
            // returned. A later add of the same listener is then still rejected as a duplicate.
            val result = weakCallSession.get()?.removeCallSessionListener(foundListener) ?: false
            if (result) {
                listeners.remove(foundListener)
            }
            return result
        }
        return false
    }

    override fun removeLocalVideoSink(sink: IM800VideoSink) {
        weakCallSession.get()?.removeLocalVideoSink(sink)
    }

    override fun removeRemoteVideoSink(trackId: String?, sink: IM800VideoSink) {
        weakCallSession.get()?.removeRemoteVideoSink(trackId, sink)
    }

    override fun sendDtmf(digits: String) = weakCallSession.get()?.sendDtmf(digits) ?: false

    override fun setHold(state: Boolean) {
        weakCallSession.get()?.setHold(state)
    }

    override fun setIsAutoRecording() {
        weakCallSession.get()?.setIsAutoRecording()
    }

    override fun setMuted(isEnabled: Boolean) {
        // Muting is done by assigning the session's isMuted property rather than calling a method.
        weakCallSession.get()?.isMuted = isEnabled
    }

    override fun switchCamera() {
        weakCallSession.get()?.switchCamera()
    }

}
