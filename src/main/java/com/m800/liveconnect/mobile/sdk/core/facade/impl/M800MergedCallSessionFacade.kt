/*
 * Adapts an SDK merged call session to the MergedCallSessionFacade interface, holding the session
 * only through a weak reference so the facade does not keep it alive. While the session is
 * reachable, calls are forwarded to it. Once it is collected, actions do nothing, getters fall
 * back to empty strings, zero, false, the current time or fixed enum names, and isRelease turns
 * true. Listeners are wrapped and kept in a local list so the same wrapper can be found again for
 * removal, and child sessions become facades through the shared callManagerFacade.
 */
package com.m800.liveconnect.mobile.sdk.core.facade.impl

import com.m800.liveconnect.mobile.sdk.core.facade.CallSessionFacade
import com.m800.liveconnect.mobile.sdk.core.facade.FacadeCallSessionListener
import com.m800.liveconnect.mobile.sdk.core.facade.MergedCallSessionFacade
import com.m800.sdk.call.FrameInfo
import com.m800.sdk.call.IM800VideoSink
import com.m800.sdk.call.M800CallControl
import com.m800.sdk.call.M800MergedCallSession
import com.m800.sdk.call.common.CallForwardInfo
import com.m800.sdk.call.common.CallSessionGAInfo
import com.m800.sdk.call.common.M800CallTerminatedReason
import java.lang.ref.WeakReference
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Facade for M800MergedCallSession.
 */
class M800MergedCallSessionFacade(
    session: M800MergedCallSession,
    private val callManagerFacade: M800CallManagerFacade
) : MergedCallSessionFacade {

    /**
     * Cleared once the session is garbage collected; each member reads it afresh through get()
     * instead of caching the session, so any call may find it gone.
     */
    val weakSession: WeakReference<M800MergedCallSession> = WeakReference(session)

    /**
     * Holds one wrapper per registered listener, matched back to the caller's listener through the
     * wrapper's session property; the copy-on-write list can be scanned while other threads change
     * it.
     */
    private val listeners = CopyOnWriteArrayList<WrapM800MergedCallSessionListenerFacade>()

    override fun addCallSessionListener(listener: FacadeCallSessionListener): Boolean {
        // do nothing
        return false
    }

    /**
     * Returns false for a listener already wrapped, and also when the session is gone or refuses
     * the wrapper. The wrapper is recorded locally only after the session accepts it, so the list
     * mirrors what the session holds.
     */
    override fun addListener(listener: MergedCallSessionFacade.Listener): Boolean {
        val findListener = listeners.find { it.session == listener }
        return if (findListener != null) {
            false
        } else {
            val wrapListener = WrapM800MergedCallSessionListenerFacade(
                sessionFacade = this,
                session = listener,
                callManagerFacade = callManagerFacade
            )
            if (weakSession.get()?.addListener(wrapListener) == true) {
                listeners.add(wrapListener)
                true
            } else {
                false
            }
        }
    }

    override fun addLocalVideoSink(sink: IM800VideoSink) {
        // do nothing
    }

    override fun addRemoteVideoSink(trackId: String?, sink: IM800VideoSink) {
        // do nothing
    }

    override fun answer(includeLocalVideo: Boolean) {
        weakSession.get()?.answer(includeLocalVideo)
    }

    override fun bindTrackIdWithUserId(trackId: String?, userEId: String?) {
        // do nothing
    }

    override fun enableLocalVideo(enable: Boolean, roomId: String): Boolean {
        // do nothing
        return false
    }

    override fun getCallForwardInfo(): CallForwardInfo? =
        weakSession.get()?.callForwardInfo

    override fun getCallFromType(): String? {
        // do nothing
        return null
    }

    override fun getCallId(): String =
        weakSession.get()?.callId ?: ""

    override fun getCallType(): String {
        // Falls back to ONNET when no session is reachable, so a released facade still reports a
        // valid call type name.
        return weakSession.get()?.callType?.name ?: M800CallControl.CallType.ONNET.name
    }

    /**
     * Builds a new list on each call, asking callManagerFacade for the facade of every child; with
     * no session or no children list it returns an empty list.
     */
    override fun getChildren(): List<CallSessionFacade> {
        weakSession.get()?.children?.let { its ->
            val list = mutableListOf<CallSessionFacade>()
            its.forEach {
                list.add(callManagerFacade.getCallSessionFacade(it))
            }

            return list
        }

        return listOf()
    }

    override fun getCustomInfoKey(): String? {
        // do nothing
        return null
    }

    override fun getDirection(): String {
        return weakSession.get()?.direction?.name ?: M800CallControl.Direction.INCOMING.name
    }

    override fun getDisplayName(): String =
        weakSession.get()?.displayName ?: ""

    /**
     * Returns a fresh Date() when no end time is available, so a released call reports the current
     * moment as its end.
     */
    override fun getEndTime(): Date =
        weakSession.get()?.endTime ?: Date()

    override fun getEstablishedTime(): Date =
        weakSession.get()?.establishedTime ?: Date()

    override fun getEventType3pcc(): M800CallControl.EventType3pcc? {
        // do nothing
        return null
    }

    override fun getFromEid(): String? =
        weakSession.get()?.fromEid

    override fun getGaInfo(): CallSessionGAInfo? =
        weakSession.get()?.gaInfo

    override fun getLocalVideoTrackState(): M800CallControl.TrackState {
        // do nothing
        return M800CallControl.TrackState.NONE
    }

    /**
     * Zero is returned for a collected session, the same value a call that never recorded would
     * give.
     */
    override fun getRecordingDuration(): Long =
        weakSession.get()?.recordingDuration ?: 0

    override fun getRemoteDisplayName(): String =
        weakSession.get()?.remoteSipNumber ?: ""

    override fun getRemoteSipNumber(): String =
        weakSession.get()?.remoteSipNumber ?: ""

    override fun getRemoteVideoTrackFrameInfo(trackId: String?): FrameInfo? {
        // do nothing
        return null
    }

    override fun getRemoteVideoTrackType(trackId: String?): String {
        // do nothing
        return ""
    }

    override fun getRoomId(): String? =
        weakSession.get()?.roomId

    override fun getStartTime(): Date =
        weakSession.get()?.startTime ?: Date()

    /**
     * DESTROYED is reported once the session is collected, matching isRelease returning true.
     */
    override fun getState(): String =
        weakSession.get()?.state?.name ?: M800CallControl.State.DESTROYED.name

    override fun getTalkingTime(): Long =
        weakSession.get()?.talkingTime ?: 0

    override fun getTerminatedReason(): M800CallTerminatedReason? =
        weakSession.get()?.terminatedReason

    override fun hangup() {
        weakSession.get()?.hangup()
    }

    override fun isCallForwarded(): Boolean =
        weakSession.get()?.isCallForwarded ?: false

    override fun isConference(): Boolean {
        // do nothing
        return false
    }

    override fun isHeld(): Boolean =
        weakSession.get()?.isHeld ?: false

    override fun isIncludeVideo(): Boolean {
        // do nothing
        return false
    }

    override fun isLocalVideoEnabled(): Boolean {
        // do nothing
        return false
    }

    override fun isMediaStarted(): Boolean =
        weakSession.get()?.isMediaStarted ?: false

    override fun isMuted(): Boolean =
        weakSession.get()?.isMuted ?: false

    override fun isRecording(): Boolean =
        weakSession.get()?.isRecording ?: false

    /**
     * True only after the weak reference has been cleared; this facade never clears it itself.
     */
    override fun isRelease(): Boolean =
        weakSession.get() == null

    override fun isRemoteHeld(): Boolean =
        weakSession.get()?.isRemoteHeld ?: false

    override fun isRemoteVideoEnabled(trackId: String?): Boolean {
        // do nothing
        return false
    }

    override fun isTransferredCall(): Boolean {
        // do nothing
        return false
    }

    override fun isVideoTrackCameraDisable(): Boolean {
        // do nothing
        return false
    }

    override fun isWarmTransferCall(): Boolean {
        // do nothing
        return false
    }

    override fun removeCallSessionListener(listener: FacadeCallSessionListener): Boolean {
        // do nothing
        return false
    }

    /**
     * The session is asked to drop the wrapper first. If the session is gone or declines, the
     * wrapper stays in the local list and false is returned.
     */
    override fun removeListener(listener: MergedCallSessionFacade.Listener): Boolean {
        val foundListener = listeners.find {
            it.session == listener
        }

        return if (foundListener != null) {
            if (weakSession.get()?.removeListener(foundListener) == true) {
                listeners.remove(foundListener)

                true
            } else {
                false
            }
        } else {
            false
        }
    }

    override fun removeLocalVideoSink(sink: IM800VideoSink) {
        // do nothing
    }

    override fun removeRemoteVideoSink(trackId: String?, sink: IM800VideoSink) {
        // do nothing
    }

    override fun sendDtmf(digits: String): Boolean {
        // False both when the session is gone and when it rejects the digits.
        return weakSession.get()?.sendDtmf(digits) ?: false
    }

    override fun setHold(state: Boolean) {
        weakSession.get()?.setHold(state)
    }

    override fun setIsAutoRecording() {
        weakSession.get()?.setIsAutoRecording()
    }

    override fun setMuted(isEnabled: Boolean) {
        weakSession.get()?.setMuted(isEnabled)
    }

    override fun switchCamera() {
        // do nothing
    }

}
