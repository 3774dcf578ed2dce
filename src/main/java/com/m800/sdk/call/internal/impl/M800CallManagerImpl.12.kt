package com.m800.sdk.call.internal.impl

import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.internal.api.M800CallManager
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.call.internal.engine.CallEngine
import com.m800.sdk.call.internal.ga.CallSessionGAInfo
import com.m800.sdk.call.internal.session.CallSessionManager
import com.m800.sdk.call.internal.session.InternalCallSession
import com.m800.sdk.call.internal.track.TrackController
import com.m800.sdk.call.internal.util.M800PhoneStateListener
import com.m800.sdk.call.internal.util.network.NetworkStateListener
import com.m800.sdk.call.internal.wrapper.callout.CallOutCallWrapper
import com.m800.sdk.common.eventbus.M800EventSubscriber
import com.m800.sdk.core.auth.M800AuthenticationListener
import com.m800.sdk.core.internal.noti.M800Notification
import com.m800.sdk.core.internal.noti.M800NotificationListener
import java.util.Date

internal class M800CallManagerImpl : M800CallManager, M800EventSubscriber, M800NotificationListener, M800AuthenticationListener, NetworkStateListener, M800PhoneStateListener.PhoneStateChangeListener, CallSessionManager.CallFlowListener, CallEngine.CallEngineListener {
    
    

    private val endCallMap = mutableMapOf<String, Long>()
    private fun handleNoMediaError(callSession: M800CallSession?) {
        // Checks run in priority order: an off-net call is classified first, whatever its
        // candidates are. Next comes the case where both ICE candidates are srflx, then the case
        // where either side is relay. Any other case is reported as plain no-media.
        if (callSession?.callInfo?.callFromType == CinnoxCallSession.CallFromType.OFFNET) {
            // Off net no package
            (callSession as? InternalCallSession)?.setGaInfo(CallSessionGAInfo(CallSessionGAInfo.Status.Error, CallSessionGAInfo.ErrorType.OffnetNoPackage, callSession.callInfo.terminatedReason?.terminatedReason, callSession.callInfo.callId))
        } else if (callSession?.gaInfo?.candidateInfo?.localCandidateType == "srflx" && callSession?.gaInfo?.candidateInfo?.remoteCandidateType == "srflx") {
            // P2p no package
            (callSession as? InternalCallSession)?.setGaInfo(CallSessionGAInfo(CallSessionGAInfo.Status.Error, CallSessionGAInfo.ErrorType.P2pNoPackage, callSession.callInfo.terminatedReason?.terminatedReason, callSession.callInfo.callId))
        } else if (callSession?.gaInfo?.candidateInfo?.localCandidateType == "relay" || callSession?.gaInfo?.candidateInfo?.remoteCandidateType == "relay") {
            // P2p relay no package
            (callSession as? InternalCallSession)?.setGaInfo(CallSessionGAInfo(CallSessionGAInfo.Status.Error, CallSessionGAInfo.ErrorType.P2pRelayNoPackage, callSession!!.callInfo.terminatedReason?.terminatedReason, callSession.callInfo.callId))
        } else {
            // No media
            (callSession as? InternalCallSession)?.setGaInfo(CallSessionGAInfo(CallSessionGAInfo.Status.Error, CallSessionGAInfo.ErrorType.NoMedia, callSession!!.callInfo.terminatedReason?.terminatedReason, callSession.callInfo.callId))
        }
    }
    /**
     * The entry is removed on lookup, so each recorded end time answers only one query per call
     * ID. A call ID with no entry is never treated as ended.
     */
    private fun isAlreadyEndCall(callId: String, comparedTime: Date): Boolean {
        return if (endCallMap.keys.contains(callId)) {
            // The result is true only when the recorded end time is strictly later than the
            // compared time. An equal time gives false.
            val ctsTime = endCallMap.remove(callId) ?: 0L
            return ctsTime > comparedTime.time
        } else {
            false
        }
    }
    /**
     * A cts of zero means it is unset, so ts is used. Otherwise cts is scaled down by 1,000,000 to
     * milliseconds. For example, 1,700,000,000,000,000,000 becomes Date(1,700,000,000,000).
     */
    internal fun getNotificationTimestamp(data: M800Notification): Date {
        return if (data.cts != 0L) Date(data.cts / 1000000) else data.ts
    }

    fun checkNotInMainThread(function: String) {
    }

    fun createCallOutHandler(): CallOutCallWrapper.CallWrapperHandler? {
        return null
    }

    fun createTrackController(): TrackController? {
        return null
    }

    override fun onPermissionDeny() {}

    override fun query(name: String): Any? {
        return null
    }

    companion object
}
