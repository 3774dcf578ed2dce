/*
 * Adapts a merged call session facade to the public merged-session interface. It turns the
 * facade's raw string fields into SDK enums, logging and falling back when a name is not
 * recognised, and forwards call controls such as answer, mute, hold, hangup and DTMF straight to
 * the facade. Child sessions are resolved back through the call manager. Listeners are wrapped and
 * registered both locally and on the facade, so adding and removing must go through this class to
 * keep both sides in step. Room lookup goes through the core instance for the provisioned service
 * id, and failures are reported through the same callback instead of being thrown.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.call

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.call.IM800VideoSink
import com.m800.sdk.call.LiveConnectCallDirection
import com.m800.sdk.call.LiveConnectCallForwardInfo
import com.m800.sdk.call.LiveConnectCallFromType
import com.m800.sdk.call.LiveConnectCallSession
import com.m800.sdk.call.LiveConnectCallSessionListener
import com.m800.sdk.call.LiveConnectCallType
import com.m800.sdk.call.LiveConnectEventType3pcc
import com.m800.sdk.call.LiveConnectFrameInfo
import com.m800.sdk.call.LiveConnectMergedCallSession
import com.m800.sdk.call.LiveConnectTrackState
import com.m800.sdk.call.LiveConnectVideoTrackType
import com.m800.sdk.call.common.CallSessionGAInfo
import com.m800.sdk.call.facade.MergedCallSessionFacade
import com.m800.sdk.core.LiveConnectContext
import com.m800.sdk.core.call.LiveConnectCallResult
import com.m800.sdk.core.call.LiveConnectCallState
import com.m800.sdk.core.call.LiveConnectCallTerminatedReason
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.logger.LiveConnectLogger
import com.m800.sdk.core.room.LiveConnectRoom
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The call manager resolves child sessions and is also handed to every listener wrapper; the
 * context is read only in getRoom, to find the service id.
 */
class LiveConnectMergedCallSessionImpl(
        private val callManager: LiveConnectCallManagerImpl,
        val mergedCallSessionFacade: MergedCallSessionFacade,
        private val liveConnectContext: LiveConnectContext,
        private val logger: LiveConnectLogger
) : LiveConnectMergedCallSession {
    /**
     * Holds one wrapper per registered listener. Copy-on-write lets the lookups in addListener and
     * removeListener iterate safely while another thread adds or removes, at the cost of a copy on
     * each write. Wrappers are matched by equality of their inner listener.
     */
    private val listeners = CopyOnWriteArrayList<WrapMergedCallSessionListenerFacade>()

    override fun getCallId(): String {
        return mergedCallSessionFacade.callId
    }

    override fun getType(): LiveConnectCallType {
        // When fromName yields null, the run block logs the raw value and substitutes ONNET, so
        // callers always get a non-null type.
        return LiveConnectCallType.fromName(mergedCallSessionFacade.callType) ?: run {
            logger.warn("Unknown call type ${mergedCallSessionFacade.callType}, fallback to ONNET")
            LiveConnectCallType.ONNET
        }
    }

    override fun getState(): LiveConnectCallState {
        // A state name that cannot be mapped is logged and reported as DESTROYED, so an unreadable
        // state is treated as an ended call.
        return LiveConnectCallState.fromName(mergedCallSessionFacade.state) ?: run {
            logger.warn("Unknown call state: ${mergedCallSessionFacade.state}, fallback to DESTROYED")
            LiveConnectCallState.DESTROYED
        }
    }

    override fun getTerminatedReason(): LiveConnectCallTerminatedReason? {
        // Returns null when the facade has no terminated reason. Otherwise the result code is
        // mapped through fromCode, and the reason, status code and cause code are passed on as
        // they are.
        return mergedCallSessionFacade.terminatedReason?.let { rawReason ->
            LiveConnectCallTerminatedReason(
                    LiveConnectCallResult.fromCode(rawReason.terminatedResult.code),
                    rawReason.terminatedReason, rawReason.statusCode, rawReason.causeCode)
        }
    }

    override fun answer(includeLocalVideo: Boolean) {
        mergedCallSessionFacade.answer(includeLocalVideo)
    }

    override fun enableLocalVideo(enable: Boolean, roomId: String): Boolean {
        return false
    }

    override fun isLocalVideoEnabled(): Boolean {
        return false
    }

    override fun isIncludeVideo(): Boolean {
        return false
    }

    override fun isMediaStarted(): Boolean {
        return true
    }

    override fun getDirection(): LiveConnectCallDirection {
        // An unmapped direction is logged and reported as INCOMING rather than failing the caller.
        return LiveConnectCallDirection.fromName(mergedCallSessionFacade.direction) ?: run {
            logger.warn("Unknown call direction ${mergedCallSessionFacade.direction}, fallback to INCOMING")
            LiveConnectCallDirection.INCOMING
        }
    }

    override fun isRecording(): Boolean {
        return false
    }

    override fun setIsAutoRecording() {
        mergedCallSessionFacade.setIsAutoRecording()
    }

    override fun getRecordingDuration(): Long {
        return 0L
    }

    override fun isMuted(): Boolean {
        return mergedCallSessionFacade.isMuted
    }

    override fun setMuted(isEnabled: Boolean) {
        mergedCallSessionFacade.setMuted(isEnabled)
    }

    override fun isHeld(): Boolean {
        return mergedCallSessionFacade.isHeld
    }

    override fun setHold(state: Boolean) {
        mergedCallSessionFacade.setHold(state)
    }

    override fun getTalkingTime(): Long {
        return mergedCallSessionFacade.talkingTime
    }

    override fun getStartTime(): Date {
        return mergedCallSessionFacade.startTime
    }

    override fun getEstablishedTime(): Date {
        return mergedCallSessionFacade.establishedTime
    }

    override fun getRemoteSipNumber(): String {
        return mergedCallSessionFacade.remoteSipNumber
    }

    override fun getRemoteDisplayName(): String {
        return mergedCallSessionFacade.remoteDisplayName
    }

    override fun getEndTime(): Date {
        return mergedCallSessionFacade.endTime
    }

    override fun registerListener(listener: LiveConnectCallSessionListener) {

    }

    override fun unregisterListener(listener: LiveConnectCallSessionListener) {

    }

    override fun hangup() {
        mergedCallSessionFacade.hangup()
    }

    override fun sendDtmf(digits: String): Boolean {
        return mergedCallSessionFacade.sendDtmf(digits)
    }

    override fun isCallForwarded(): Boolean {
        return mergedCallSessionFacade.isCallForwarded
    }

    override fun getCallForwardInfo(): LiveConnectCallForwardInfo {
        val callForwardInfo = mergedCallSessionFacade.callForwardInfo

        // Any part of the forward info may be null. Type passes the enum name, or null, to
        // fromName, while target and roomId fall back to empty strings. A session without forward
        // info therefore still yields a non-null object.
        val type = LiveConnectCallForwardInfo.Type.fromName(callForwardInfo?.type?.name)
        val target = callForwardInfo?.target ?: ""
        val roomId = callForwardInfo?.roomId ?: ""

        return LiveConnectCallForwardInfo(type, target, roomId)
    }

    override fun getCallFromType(): LiveConnectCallFromType? {
        return null
    }

    override fun getFromEid(): String {
        return mergedCallSessionFacade.fromEid
    }

    override fun getCustomInfoKey(): String? {
        return null
    }

    override fun isWarmTransferCall(): Boolean {
        return false
    }

    override fun isTransferredCall(): Boolean {
        return false
    }

    override fun bindTrackIdWithUserId(trackId: String?, userEId: String?) {

    }

    override fun getLocalVideoTrackState(): LiveConnectTrackState {
        return LiveConnectTrackState.NONE
    }

    override fun isRemoteHeld(): Boolean {
        return mergedCallSessionFacade.isRemoteHeld
    }

    override fun removeLocalVideoSink(sink: IM800VideoSink) {
    }

    override fun addLocalVideoSink(sink: IM800VideoSink) {
    }

    override fun isVideoTrackCameraDisable(): Boolean {
        return false
    }

    override fun addRemoteVideoSink(trackId: String?, sink: IM800VideoSink) {
    }

    override fun removeRemoteVideoSink(trackId: String?, sink: IM800VideoSink) {
    }

    override fun getRemoteVideoTrackFrameInfo(trackId: String?): LiveConnectFrameInfo? {
        return null
    }

    override fun getRemoteVideoTrackType(trackId: String?): LiveConnectVideoTrackType {
        return LiveConnectVideoTrackType.CAMERA
    }

    override fun isRemoteVideoEnabled(trackId: String?): Boolean {
        return false
    }

    override fun switchCamera() {
    }

    override fun getEventType3pcc(): LiveConnectEventType3pcc? {
        return null
    }

    override fun isConference(): Boolean {
        return false
    }

    override fun getChildren(): List<LiveConnectCallSession> {
        // Each child entry from the facade is looked up in the call manager. The result keeps the
        // facade's order and has one session per entry.
        return mergedCallSessionFacade.getChildren().map { callManager.getCallSession(it) }
    }

    override fun getGaInfo(): CallSessionGAInfo {
        return mergedCallSessionFacade.gaInfo
    }

    override fun addListener(listener: LiveConnectMergedCallSession.Listener): Boolean {
        // A listener that is already wrapped is rejected with false, so adding the same listener
        // twice never registers it twice on the facade.
        listeners.find { it.listener == listener }?.let {
            return false
        }

        // The wrapper is stored only after the facade accepts it. If the facade refuses, nothing
        // is kept and false is returned, so the local list never holds a wrapper the facade lacks.
        WrapMergedCallSessionListenerFacade(
                this, listener, callManager).also { facade ->
            if (mergedCallSessionFacade.addListener(facade)) {
                listeners.add(facade)
                return true
            }
        }
        return false
    }

    override fun removeListener(listener: LiveConnectMergedCallSession.Listener): Boolean {
        // The wrapper is found through its inner listener and dropped locally only when the facade
        // confirms the removal. An unknown listener or a refused removal returns false and leaves
        // the list unchanged.
        listeners.find { it.listener == listener }?.let {
            if (mergedCallSessionFacade.removeListener(it)) {
                listeners.remove(it)
                return true
            }
        }
        return false
    }

    override fun getRoom(callback: (LiveConnectRoom?, Throwable?) -> Unit) {
        // The room id is read once into a local, so the null check and the lookup see the same
        // value.
        val id = roomId
        val exception: LiveConnectApiErrorException?
        if (id != null) {
            // The core instance is looked up by the provisioned service id. A missing instance and
            // a missing room manager both lead to the "Can not get room manager" error.
            val managerImpl = LiveConnectCore.getInstance(liveConnectContext.getProvision().serviceId)

            val roomManager = managerImpl?.roomManager
            if (roomManager != null) {
                roomManager.getRoomById(id, callback)
                // The callback is handed to the room manager, and the early return keeps the error
                // callback below from also running.
                return
            } else {
                exception = LiveConnectApiErrorException(LiveConnectError.INVALID_DATA,
                        "Can not get room manager")
            }
        } else {
            exception = LiveConnectApiErrorException(LiveConnectError.INVALID_DATA,
                    "No binding room")
        }
        // Both failure paths end here, calling back with a null room and an INVALID_DATA
        // exception.
        callback(null, exception)
    }

    override fun getRoomId(): String? {
        // May be null when no room is bound, and getRoom relies on that null to report "No binding
        // room".
        return mergedCallSessionFacade.roomId
    }

    override fun getDisplayName(): String {
        return mergedCallSessionFacade.displayName
    }
}
