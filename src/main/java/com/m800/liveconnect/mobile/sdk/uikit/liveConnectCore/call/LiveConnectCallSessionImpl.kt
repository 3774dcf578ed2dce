/*
 * Adapts one call-session facade to the public call-session interface, so callers never touch the
 * facade's own types. Most methods forward straight to the facade; the getters that return SDK
 * types rebuild them from the facade's names, codes or fields. Direction, state and type have no
 * fallback: a value the SDK enum does not recognise becomes a LiveConnectApiErrorException with
 * INVALID_DATA. Caller listeners are wrapped before they reach the facade, and the wrappers are
 * kept here so the same caller listener can later be matched and removed.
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
import com.m800.sdk.call.LiveConnectTrackState
import com.m800.sdk.call.LiveConnectVideoTrackType
import com.m800.sdk.call.common.CallSessionGAInfo
import com.m800.sdk.call.facade.CallSessionFacade
import com.m800.sdk.core.LiveConnectContext
import com.m800.sdk.core.call.LiveConnectCallResult
import com.m800.sdk.core.call.LiveConnectCallState
import com.m800.sdk.core.call.LiveConnectCallTerminatedReason
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.logger.LiveConnectLogger
import com.m800.sdk.core.room.LiveConnectRoom

import java.util.Date

/**
 * callManager is used only to build listener wrappers, and liveConnectContext only to find the
 * core instance for the provisioned service id in getRoom.
 */
class LiveConnectCallSessionImpl(
    private val callManager: LiveConnectCallManagerImpl,
    val callSessionFacade: CallSessionFacade,
    private val liveConnectContext: LiveConnectContext,
    private val logger: LiveConnectLogger,
) : LiveConnectCallSession {

    /**
     * The facade only ever sees the wrappers, so this list maps each caller listener to the
     * wrapper instance that must be passed back for removal; it is read and changed only inside
     * the two synchronized listener methods.
     */
    private val listeners = mutableListOf<WrapCallSessionFacadeListener>()

    override fun addLocalVideoSink(sink: IM800VideoSink) {
        callSessionFacade.addLocalVideoSink(sink)
    }

    override fun addRemoteVideoSink(trackId: String?, sink: IM800VideoSink) {
        callSessionFacade.addRemoteVideoSink(trackId, sink)
    }

    override fun answer(includeLocalVideo: Boolean) {
        callSessionFacade.answer(includeLocalVideo)
    }

    override fun bindTrackIdWithUserId(trackId: String?, userEId: String?) {
        callSessionFacade.bindTrackIdWithUserId(trackId, userEId)
    }

    override fun enableLocalVideo(enable: Boolean, roomId: String): Boolean {
        return callSessionFacade.enableLocalVideo(enable, roomId)
    }

    override fun getCallForwardInfo(): LiveConnectCallForwardInfo {
        // The facade may have no forward info; every field is then built from null, so the type
        // comes from fromName(null) and target and roomId fall back to the empty string instead of
        // being null.
        val forwardInfo = callSessionFacade.callForwardInfo
        return LiveConnectCallForwardInfo(
            type = LiveConnectCallForwardInfo.Type.fromName(forwardInfo?.type?.name),
            target = forwardInfo?.target ?: "",
            roomId = forwardInfo?.roomId ?: ""
        )
    }

    override fun getCallFromType(): LiveConnectCallFromType {
        return LiveConnectCallFromType.fromString(callSessionFacade.callFromType)
    }

    override fun getCallId(): String {
        return callSessionFacade.callId
    }

    override fun getCustomInfoKey(): String {
        return callSessionFacade.customInfoKey
    }

    override fun getDirection(): LiveConnectCallDirection {
        val direction = callSessionFacade.direction
        // The facade reports direction as a name string; a name with no matching SDK value makes
        // fromName return null, and the raw value is put in the exception message.
        return LiveConnectCallDirection.fromName(direction) ?:
            throw LiveConnectApiErrorException(
                LiveConnectError.INVALID_DATA, "Unknown direction: $direction"
            )
    }

    override fun getDisplayName(): String {
        return callSessionFacade.displayName
    }

    override fun getEndTime(): Date? {
        return callSessionFacade.endTime
    }

    override fun getEstablishedTime(): Date? {
        return callSessionFacade.establishedTime
    }

    override fun getEventType3pcc(): LiveConnectEventType3pcc {
        // The conversion goes by enum name, and a null facade value passes a null name to fromName
        // rather than failing here.
        return LiveConnectEventType3pcc.fromName(
            callSessionFacade.eventType3pcc?.name
        )
    }

    override fun getFromEid(): String? {
        return callSessionFacade.fromEid
    }

    override fun getGaInfo(): CallSessionGAInfo {
        return callSessionFacade.gaInfo
    }

    override fun getLocalVideoTrackState(): LiveConnectTrackState {
        // Converts across the two enum types by matching the constant name.
        return LiveConnectTrackState.fromName(callSessionFacade.getLocalVideoTrackState().name)
    }

    override fun getRecordingDuration(): Long {
        return callSessionFacade.recordingDuration
    }

    override fun getRemoteDisplayName(): String {
        return callSessionFacade.remoteDisplayName
    }

    override fun getRemoteSipNumber(): String {
        return callSessionFacade.remoteSipNumber
    }

    override fun getRemoteVideoTrackFrameInfo(trackId: String?): LiveConnectFrameInfo? {
        // Returns null when the facade has no frame info for the track; otherwise width, height
        // and rotation are copied into a new SDK object.
        return callSessionFacade.getRemoteVideoTrackFrameInfo(trackId)?.let {
            LiveConnectFrameInfo(it.width, it.height, it.rotation)
        }
    }

    override fun getRemoteVideoTrackType(trackId: String?): LiveConnectVideoTrackType {
        return LiveConnectVideoTrackType.fromName(callSessionFacade.getRemoteVideoTrackType(trackId))
    }

    override fun getRoom(callback: (room: LiveConnectRoom?, error: Throwable?) -> Unit) {
        // Two failure paths reach the callback with INVALID_DATA: no room id bound to the call
        // gives "No binding room", and a missing core instance or room manager for this service id
        // gives "Can not get room manager". On success, the callback is handed to getRoomById as
        // is.
        getRoomId()?.let { id ->
            LiveConnectCore
                .getInstance(liveConnectContext.provision.serviceId)
                ?.roomManager
                ?.getRoomById(id, callback) ?:
                    callback.invoke(
                        null,
                        LiveConnectApiErrorException(
                            LiveConnectError.INVALID_DATA, "Can not get room manager"
                        )
                    )
        } ?:
            callback.invoke(
                null,
                LiveConnectApiErrorException(
                    LiveConnectError.INVALID_DATA, "No binding room"
                )
            )
    }

    override fun getRoomId(): String? {
        return callSessionFacade.roomId
    }

    override fun getStartTime(): Date {
        return callSessionFacade.startTime
    }

    override fun getState(): LiveConnectCallState {
        val state = callSessionFacade.getState()
        // Same name-to-enum mapping as getDirection: an unrecognised state string throws instead
        // of returning a default.
        return LiveConnectCallState.fromName(state)
            ?: throw LiveConnectApiErrorException(
                LiveConnectError.INVALID_DATA, "Unknown state: $state"
            )
    }

    override fun getTalkingTime(): Long {
        return callSessionFacade.talkingTime
    }

    override fun getTerminatedReason(): LiveConnectCallTerminatedReason? {
        // Null when the call has no terminated reason. The result is mapped across enums by its
        // numeric code, while the reason text, status code and cause code are copied unchanged.
        return callSessionFacade.terminatedReason?.let {
            LiveConnectCallTerminatedReason(
                terminatedResult = LiveConnectCallResult.fromCode(it.terminatedResult.code),
                terminatedReason = it.terminatedReason,
                statusCode = it.statusCode,
                causeCode = it.causeCode
            )
        }
    }

    override fun getType(): LiveConnectCallType {
        val type = callSessionFacade.getCallType()
        // The call type string is mapped like state and direction, and an unknown value throws
        // with the raw type in the message.
        return LiveConnectCallType.fromName(type)
            ?: throw LiveConnectApiErrorException(
                LiveConnectError.INVALID_DATA, "Unknown type: $type"
            )
    }

    override fun hangup() {
        callSessionFacade.hangup()
    }

    override fun isCallForwarded(): Boolean {
        return callSessionFacade.isCallForwarded()
    }

    override fun isConference(): Boolean {
        return callSessionFacade.isConference()
    }

    override fun isHeld(): Boolean {
        return callSessionFacade.isHeld()
    }

    override fun isIncludeVideo(): Boolean {
        return callSessionFacade.isIncludeVideo()
    }

    override fun isLocalVideoEnabled(): Boolean {
        return callSessionFacade.isLocalVideoEnabled()
    }

    override fun isMediaStarted(): Boolean {
        return callSessionFacade.isMediaStarted()
    }

    override fun isMuted(): Boolean {
        return callSessionFacade.isMuted()
    }

    override fun isRecording(): Boolean {
        return callSessionFacade.isRecording()
    }

    override fun isRemoteBusy(): Boolean {
        return callSessionFacade.isRemoteBusy()
    }

    override fun isRemoteHeld(): Boolean {
        return callSessionFacade.isRemoteHeld()
    }

    override fun isRemoteVideoEnabled(trackId: String?): Boolean {
        return callSessionFacade.isRemoteVideoEnabled(trackId)
    }

    override fun isTransferredCall(): Boolean {
        return callSessionFacade.isTransferredCall()
    }

    override fun isVideoTrackCameraDisable(): Boolean {
        return callSessionFacade.isVideoTrackCameraDisable()
    }

    override fun isWarmTransferCall(): Boolean {
        return callSessionFacade.isWarmTransferCall()
    }

    /**
     * Synchronized on this instance, together with unregisterListener, so the lookup and the later
     * add cannot interleave with another register or unregister. Duplicates are detected by
     * comparing the wrapped caller listener with ==, not the wrappers.
     */
    @Synchronized
    override fun registerListener(listener: LiveConnectCallSessionListener) {
        // Already registered: nothing to do
        listeners.find {
            it.listener == listener
        }?.let {
            return
        }

        // A fresh wrapper is made on each call that gets past the duplicate check.
        val wrapListener = WrapCallSessionFacadeListener(callManager, listener, logger)
        // The wrapper is stored only if the facade accepts it. A rejected listener is therefore
        // not remembered, and a later call will try again with a new wrapper.
        if (callSessionFacade.addCallSessionListener(wrapListener)) {
            listeners.add(wrapListener)
        }
    }

    override fun removeLocalVideoSink(sink: IM800VideoSink) {
        callSessionFacade.removeLocalVideoSink(sink)
    }

    override fun removeRemoteVideoSink(trackId: String?, sink: IM800VideoSink) {
        callSessionFacade.removeRemoteVideoSink(trackId, sink)
    }

    override fun sendDtmf(digits: String): Boolean {
        return callSessionFacade.sendDtmf(digits)
    }

    override fun setHold(state: Boolean) {
        callSessionFacade.setHold(state)
    }

    override fun setIsAutoRecording() {
        callSessionFacade.setIsAutoRecording()
    }

    override fun setMuted(isEnabled: Boolean) {
        callSessionFacade.setMuted(isEnabled)
    }

    override fun switchCamera() {
        callSessionFacade.switchCamera()
    }

    /**
     * Does nothing for a listener that was never registered or was already removed.
     */
    @Synchronized
    override fun unregisterListener(listener: LiveConnectCallSessionListener) {
        listeners.find {
            it.listener == listener
        }?.let {
            // The stored wrapper, not the caller's listener, is what the facade knows. If the
            // facade refuses the removal, the wrapper stays in the list, so this session and the
            // facade still agree on what is registered.
            if (callSessionFacade.removeCallSessionListener(it)) {
                listeners.remove(it)
            }
        }
    }
}
