/*
 * Adapts an M800MergedCallSession to the MergedCallSessionFacade interface by holding the session
 * only weakly and forwarding calls to it. Each getter reads through weakSession and falls back to
 * a fixed default (empty string, false, zero, a new Date or a named enum constant) once the
 * session is gone, so callers get a value where the interface requires one. Listeners are wrapped
 * before they are registered on the session, and the wrappers are kept locally so they can be
 * found again for removal. Child sessions are turned into facades through the shared call manager
 * facade.
 */
package com.m800.sdk.call.facade.impl

import com.m800.sdk.call.FrameInfo
import com.m800.sdk.call.IM800VideoSink
import com.m800.sdk.call.M800CallControl
import com.m800.sdk.call.M800MergedCallSession
import com.m800.sdk.call.common.CallForwardInfo
import com.m800.sdk.call.common.CallSessionGAInfo
import com.m800.sdk.call.common.M800CallTerminatedReason
import com.m800.sdk.call.facade.CallSessionFacade
import com.m800.sdk.call.facade.FacadeCallSessionListener
import com.m800.sdk.call.facade.MergedCallSessionFacade
import java.lang.ref.WeakReference
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList

/**
 * callManagerFacade is kept to build child facades and is handed to each listener wrapper, while
 * the session itself is held only through weakSession.
 */
class M800MergedCallSessionFacade(session: M800MergedCallSession, private val callManagerFacade: M800CallManagerFacade) : MergedCallSessionFacade {
    /**
     * Weak so this facade does not keep the merged session alive; get() returns null after the
     * session is collected, and each method here then does nothing or returns its default.
     */
    val weakSession: WeakReference<M800MergedCallSession> = WeakReference(session)

    /**
     * Holds the wrappers registered on the session so removeListener can find the wrapper for a
     * caller's listener; the copy-on-write list lets lookups iterate a snapshot while other
     * threads add or remove.
     */
    private val listeners = CopyOnWriteArrayList<WrapM800MergedCallSessionListenerFacade>()

    override fun addCallSessionListener(listener: FacadeCallSessionListener): Boolean {
        return false
    }

    override fun removeCallSessionListener(listener: FacadeCallSessionListener): Boolean {
        return false
    }

    override fun addListener(listener: MergedCallSessionFacade.Listener): Boolean {
        // A listener counts as a duplicate when some stored wrapper's session property equals it;
        // duplicates are refused with false and nothing is registered twice.
        if (listeners.firstOrNull {
                    it.session == listener
                } != null) {
            return false
        }

        var wrapListener = WrapM800MergedCallSessionListenerFacade(this, listener, callManagerFacade)
        // The wrapper is recorded only after the session accepts it, so the list holds only
        // wrappers the session has taken; a collected session (null) or a refusal both end in
        // false.
        if (weakSession.get()?.addListener(wrapListener) == true) {
            listeners.add(wrapListener)
            return true
        }

        return false
    }

    override fun removeListener(listener: MergedCallSessionFacade.Listener): Boolean {
        val wrapListener = listeners.firstOrNull { it.session == listener }
        if (wrapListener != null) {
            // The local entry is dropped only when the session confirms removal; if the session is
            // gone or refuses, false is returned and the wrapper stays in the list.
            if (weakSession.get()?.removeListener(wrapListener) == true) {
                listeners.remove(wrapListener)
                return true
            }
        }

        return false
    }

    override fun addRemoteVideoSink(trackId: String?, sink: IM800VideoSink) {}

    override fun removeRemoteVideoSink(trackId: String?, sink: IM800VideoSink) {}

    override fun addLocalVideoSink(sink: IM800VideoSink) {}

    override fun removeLocalVideoSink(sink: IM800VideoSink) {}

    override fun answer(includeLocalVideo: Boolean) {
        weakSession.get()?.answer(includeLocalVideo)
    }

    override fun isIncludeVideo(): Boolean {
        return false
    }

    override fun hangup() {
        weakSession.get()?.hangup()
    }

    override fun getFromEid(): String? {
        return weakSession.get()?.fromEid
    }

    override fun enableLocalVideo(enable: Boolean, roomId: String): Boolean {
        return false
    }

    override fun switchCamera() {

    }

    override fun getLocalVideoTrackState(): M800CallControl.TrackState {
        return M800CallControl.TrackState.NONE
    }

    override fun getRemoteVideoTrackFrameInfo(trackId: String?): FrameInfo? {
        return null
    }

    override fun isLocalVideoEnabled(): Boolean {
        return false
    }

    override fun isRemoteVideoEnabled(trackId: String?): Boolean {
        return false
    }

    override fun isVideoTrackCameraDisable(): Boolean {
        return false
    }

    override fun getCallId(): String {
        return weakSession.get()?.callId ?: ""
    }

    override fun getCustomInfoKey(): String? {
        return null
    }

    override fun getDisplayName(): String {
        return weakSession.get()?.displayName ?: ""
    }

    override fun getCallType(): String {
        // Type, direction and state are exposed as enum names; with no session they fall back to
        // ONNET, INCOMING and, for state, DESTROYED.
        return weakSession.get()?.callType?.name ?: M800CallControl.CallType.ONNET.name
    }

    override fun getDirection(): String {
        return weakSession.get()?.direction?.name ?: M800CallControl.Direction.INCOMING.name
    }

    // A merged session has no own remote display name, so the remote SIP number is shown instead
    override fun getRemoteDisplayName(): String {
        return weakSession.get()?.remoteSipNumber ?: ""
    }

    override fun getRemoteSipNumber(): String {
        return weakSession.get()?.remoteSipNumber ?: ""
    }

    override fun getStartTime(): Date {
        // Date() is built on each call, so without a session the start, established and end times
        // are the current moment and differ from one call to the next.
        return weakSession.get()?.startTime ?: Date()
    }

    override fun getEstablishedTime(): Date {
        return weakSession.get()?.establishedTime ?: Date()
    }

    override fun getEndTime(): Date {
        return weakSession.get()?.endTime ?: Date()
    }

    override fun getRecordingDuration(): Long {
        return weakSession.get()?.recordingDuration ?: 0
    }

    override fun getTalkingTime(): Long {
        return weakSession.get()?.talkingTime ?: 0
    }

    override fun sendDtmf(digits: String): Boolean {
        // Returns the session's own result for the digits, or false when there is no session to
        // send them.
        return weakSession.get()?.sendDtmf(digits) ?: false
    }

    override fun isMediaStarted(): Boolean {
        return weakSession.get()?.isMediaStarted ?: false
    }

    override fun isMuted(): Boolean {
        return weakSession.get()?.isMuted ?: false
    }

    override fun isRecording(): Boolean {
        return weakSession.get()?.isRecording ?: false
    }

    override fun setIsAutoRecording() {
        weakSession.get()?.setIsAutoRecording()
    }

    override fun getState(): String {
        return weakSession.get()?.state?.name ?: M800CallControl.State.DESTROYED.name
    }

    override fun getTerminatedReason(): M800CallTerminatedReason? {
        return weakSession.get()?.terminatedReason
    }

    override fun isHeld(): Boolean {
        return weakSession.get()?.isHeld ?: false
    }

    override fun isRemoteHeld(): Boolean {
        return weakSession.get()?.isRemoteHeld ?: false
    }

    override fun isRemoteBusy(): Boolean {
        return false
    }

    override fun getCallForwardInfo(): CallForwardInfo? {
        return weakSession.get()?.callForwardInfo
    }

    override fun isCallForwarded(): Boolean {
        return weakSession.get()?.isCallForwarded ?: false
    }

    override fun setHold(state: Boolean) {
        weakSession.get()?.setHold(state)
    }

    override fun setMuted(isEnabled: Boolean) {
        weakSession.get()?.setMuted(isEnabled)
    }

    override fun isTransferredCall(): Boolean {
        return false
    }

    override fun isWarmTransferCall(): Boolean {
        return false
    }

    override fun isConference(): Boolean {
        return false
    }

    override fun getEventType3pcc(): M800CallControl.EventType3pcc? {
        return null
    }

    override fun getCallFromType(): String? {
        return null
    }

    override fun getGaInfo(): CallSessionGAInfo? {
        return weakSession.get()?.gaInfo
    }

    override fun bindTrackIdWithUserId(trackId: String?, userEId: String?) {}

    override fun getRemoteVideoTrackType(trackId: String?): String {
        return ""
    }

    override fun getRoomId(): String? {
        return weakSession.get()?.roomId
    }

    override fun isRelease(): Boolean {
        // True once the weak reference yields null, the same condition every other method falls
        // back on.
        return weakSession.get() == null
    }

    override fun getChildren(): List<CallSessionFacade> {
        // Each child is mapped through the call manager facade in the session's order; a missing
        // session or null children list yields an empty list rather than null.
        return weakSession.get()?.children?.map { callManagerFacade.getCallSessionFacade(it) } ?: emptyList()
    }
}
