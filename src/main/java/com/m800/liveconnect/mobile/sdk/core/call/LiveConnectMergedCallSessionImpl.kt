/*
 * Adapts a MergedCallSessionFacade to the merged-session interface. Most properties read through
 * to the facade on every access and turn its string names into SDK enums, logging a warning when
 * they fall back. Video, recording and conference members return fixed values instead. Children
 * are resolved by passing each facade child to the call manager. Caller listeners are wrapped
 * before the facade registers them, and the wrappers are kept locally so the same listener can
 * later be found and unregistered. Room lookup goes through the core instance for the provisioned
 * service id.
 */
package com.m800.liveconnect.mobile.sdk.core.call

import com.m800.liveconnect.mobile.sdk.core.LiveConnectContext
import com.m800.liveconnect.mobile.sdk.core.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectApiErrorException
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectError
import com.m800.liveconnect.mobile.sdk.core.facade.MergedCallSessionFacade
import com.m800.liveconnect.mobile.sdk.core.logger.LiveConnectLogger
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoom
import com.m800.sdk.call.IM800VideoSink
import com.m800.sdk.call.common.CallSessionGAInfo
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList

internal class LiveConnectMergedCallSessionImpl(
        private val callManager: LiveConnectCallManagerImpl,
        val mergedCallSessionFacade: MergedCallSessionFacade,
        private val liveConnectContext: LiveConnectContext,
        private val logger: LiveConnectLogger
) : LiveConnectMergedCallSession {

    /**
     * Holds one wrapper for each caller listener the facade accepted, searched by the wrapped
     * listener. The copy-on-write list lets lookups iterate without locking while other threads
     * add or remove entries.
     */
    private val listeners: CopyOnWriteArrayList<WrapMergedCallSessionListenerFacade> = CopyOnWriteArrayList()
    override val callId: String
        get() = mergedCallSessionFacade.callId
    /**
     * An unknown direction name maps to INCOMING. apply runs the warning and returns the constant
     * unchanged, so the log is written on every read that hits the fallback, not just once.
     */
    override val direction: LiveConnectCallDirection
        get() = LiveConnectCallDirection.fromName(mergedCallSessionFacade.direction) ?: LiveConnectCallDirection.INCOMING.apply {
            logger.warn("Unknown call direction ${mergedCallSessionFacade.direction}, fallback to INCOMING")
        }
    override val type: LiveConnectCallType
        get() = LiveConnectCallType.fromName(mergedCallSessionFacade.callType) ?: LiveConnectCallType.ONNET.apply {
            logger.warn("Unknown call type ${mergedCallSessionFacade.callType}, fallback to ONNET")
        }
    /**
     * An unrecognized state name falls back to DESTROYED, so an unreadable state reads the same as
     * a finished session.
     */
    override val state: LiveConnectCallState
        get() = LiveConnectCallState.fromName(mergedCallSessionFacade.state) ?: LiveConnectCallState.DESTROYED.apply {
            logger.warn("Unknown call state: ${mergedCallSessionFacade.state}, fallback to DESTROYED")
        }
    override val isMediaStarted: Boolean
        get() = true
    override val eventType3pcc: LiveConnectEventType3pcc?
        get() = null
    /**
     * Rebuilds the facade's reason as an SDK value, converting the result through its numeric
     * code; returns null when the facade reports no reason.
     */
    override val terminatedReason: LiveConnectCallTerminatedReason?
        get() {
            val reason = mergedCallSessionFacade.terminatedReason
            return if (reason != null) {
                LiveConnectCallTerminatedReason(
                        LiveConnectCallResult.fromCode(reason.terminatedResult.code),
                        reason.terminatedReason,
                        reason.statusCode,
                        reason.causeCode
                )
            } else {
                null
            }
        }
    override val isIncludeVideo: Boolean
        get() = false
    /**
     * A missing remote SIP number is reported as an empty string rather than null, as
     * getDisplayName does for the display name.
     */
    override val remoteSipNumber: String
        get() = mergedCallSessionFacade.remoteSipNumber ?: ""
    override val roomId: String?
        get() = mergedCallSessionFacade.roomId
    override val isRecording: Boolean
        get() = false
    override val recordingDuration: Long
        get() = 0
    override val isMuted: Boolean
        get() = mergedCallSessionFacade.isMuted
    override val isHeld: Boolean
        get() = mergedCallSessionFacade.isHeld
    override val isRemoteHeld: Boolean
        get() = mergedCallSessionFacade.isRemoteHeld
    override val isConference: Boolean
        get() = false
    override val gaInfo: CallSessionGAInfo
        get() = mergedCallSessionFacade.gaInfo
    override val talkingTime: Long
        get() = mergedCallSessionFacade.talkingTime
    override val callFromType: LiveConnectCallFromType?
        get() = null
    override val isVideoTrackCameraDisable: Boolean
        get() = false
    override val isCallForwarded: Boolean
        get() = mergedCallSessionFacade.isCallForwarded
    override fun getDisplayName(): String {
        return mergedCallSessionFacade.displayName ?: ""
    }
    override val establishedTime: Date?
        get() = mergedCallSessionFacade.establishedTime
    override val isWarmTransferCall: Boolean
        get() = false
    override val isTransferredCall: Boolean
        get() = false
    /**
     * Always returns an object, even when the facade has no forward info. In that case the type is
     * looked up from a null name and both target and roomId become empty strings.
     */
    override val callForwardInfo: LiveConnectCallForwardInfo?
        get() {
            val callForwardInfoFacade = mergedCallSessionFacade.callForwardInfo
            val type = LiveConnectCallForwardInfo.Type.fromName(callForwardInfoFacade?.type?.name)
            return LiveConnectCallForwardInfo(
                    type,
                    callForwardInfoFacade?.target ?: "",
                    callForwardInfoFacade?.roomId ?: ""
            )
        }
    override val remoteDisplayName: String
        get() = mergedCallSessionFacade.remoteDisplayName
    override val fromEid: String
        get() = mergedCallSessionFacade.fromEid
    override val startTime: Date?
        get() = mergedCallSessionFacade.startTime
    override val endTime: Date?
        get() = mergedCallSessionFacade.endTime
    override val customInfoKey: String?
        get() = null
    override val localVideoTrackState: LiveConnectTrackState
        get() = LiveConnectTrackState.NONE
    override val isLocalVideoEnabled: Boolean
        get() = false
    /**
     * Evaluated on each read: every facade child is passed to the call manager, so a new list
     * reflecting the facade's current children is built each time.
     */
    override val children: List<LiveConnectCallSession>
        get() = mergedCallSessionFacade.children.map { callManager.getCallSession(it) }


    @Suppress("DEPRECATION")
    override fun hangup() {
        mergedCallSessionFacade.hangup()
    }

    @Suppress("DEPRECATION")
    override fun answer(includeLocalVideo: Boolean) {
        mergedCallSessionFacade.answer(includeLocalVideo)
    }

    @Suppress("DEPRECATION")
    override fun isRemoteVideoEnabled(trackId: String): Boolean {
        return false
    }

    override fun getRemoteVideoTrackFrameInfo(trackId: String): LiveConnectFrameInfo? {
        return null
    }

    override fun getRemoteVideoTrackType(trackId: String): LiveConnectVideoTrackType {
        return LiveConnectVideoTrackType.CAMERA
    }

    @Suppress("DEPRECATION")
    override fun setMuted(isEnabled: Boolean) {
        mergedCallSessionFacade.setMuted(isEnabled)
    }

    @Suppress("DEPRECATION")
    override fun setHold(state: Boolean) {
        mergedCallSessionFacade.setHold(state)
    }

    @Suppress("DEPRECATION")
    override fun sendDtmf(digits: String): Boolean {
        return mergedCallSessionFacade.sendDtmf(digits)
    }

    @Suppress("DEPRECATION")
    override fun registerListener(listener: LiveConnectCallSessionListener) {
    }

    @Suppress("DEPRECATION")
    override fun unregisterListener(listener: LiveConnectCallSessionListener) {
    }

    @Suppress("DEPRECATION")
    override fun addListener(listener: LiveConnectMergedCallSession.Listener): Boolean {
        // Duplicates are detected by comparing the wrapped caller listener, so adding the same
        // listener twice returns false and creates no second wrapper.
        val found = listeners.find { it.listener == listener }
        if (found != null) {
            return false
        }

        // The wrapper is stored only after the facade accepts it, so the local list holds just the
        // listeners the facade registered; if the facade refuses, nothing is kept and false is
        // returned.
        val warpListener = WrapMergedCallSessionListenerFacade(this, listener, callManager)
        return if (mergedCallSessionFacade.addListener(warpListener)) {
            listeners.add(warpListener)
            true
        } else {
            false
        }
    }

    @Suppress("DEPRECATION")
    override fun removeListener(listener: LiveConnectMergedCallSession.Listener): Boolean {
        // The stored wrapper, not the caller's listener, goes to the facade, because the wrapper
        // is the object the facade registered; a listener that was never added returns false.
        val found = listeners.find { it.listener == listener }
        if (found != null) {
            return if (mergedCallSessionFacade.removeListener(found)) {
                // The wrapper is dropped only when the facade confirms removal; if the facade
                // refuses, the wrapper stays listed and a later call can try again.
                listeners.remove(found)
                true
            } else {
                false
            }
        }
        return false
    }

    @Suppress("DEPRECATION")
    override fun bindTrackIdWithUserId(trackId: String, userEId: String) {
        // Do nothing.
    }

    @Suppress("DEPRECATION")
    override fun addRemoteVideoSink(trackId: String, sink: IM800VideoSink) {
        // Do nothing.
    }

    @Suppress("DEPRECATION")
    override fun removeRemoteVideoSink(trackId: String, sink: IM800VideoSink) {
        // Do nothing.
    }

    @Suppress("DEPRECATION")
    override fun enableLocalVideo(enable: Boolean, roomId: String): Boolean {
        return false
    }

    @Suppress("DEPRECATION")
    override fun addLocalVideoSink(sink: IM800VideoSink) {
        // Do nothing.
    }

    @Suppress("DEPRECATION")
    override fun removeLocalVideoSink(sink: IM800VideoSink) {
        // Do nothing.
    }

    @Suppress("DEPRECATION")
    override fun getRoom(callback: (LiveConnectRoom?, Throwable?) -> Unit) {
        // Copies the property into a local so the null check holds for the rest of the method,
        // since the getter reads the facade afresh on each access.
        val roomId = roomId
        if (roomId == null) {
            callback.invoke(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "No binding room"))
            return
        }

        // The core instance is looked up by the provisioned service id; a missing instance or room
        // manager is reported through the callback as INVALID_DATA rather than thrown.
        val roomManager = LiveConnectCore.getInstance(liveConnectContext.provision.serviceId)?.roomManager
        if (roomManager == null) {
            callback.invoke(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Can not get room manager"))
            return
        }

        // The caller's callback is passed on unchanged, so the room manager delivers the room or
        // the error directly to it.
        roomManager.getRoomById(roomId, callback)
    }

    @Suppress("DEPRECATION")
    override fun setIsAutoRecording() {
        mergedCallSessionFacade.setIsAutoRecording()
    }

    @Suppress("DEPRECATION")
    override fun switchCamera() {

    }

}
