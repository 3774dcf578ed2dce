/*
 * Extends the public M800CallSession with operations that only the SDK uses. These cover the
 * active and force-held flags, network changes, and swapping in a new CallWrapper for a conference
 * or call-out. They also cover hangup with an optional reason and result, notices about recording,
 * rejection, remote video and users leaving, updates for transfer or conversion to a conference,
 * 3pcc events, video track setup and the ICE transport type. CallWrapper here is the one imported
 * from the wrapper package, not the CallWrapper interface in this package.
 */
package com.m800.sdk.call.internal

import com.m800.sdk.call.internal.service.CallEntryService
import com.m800.sdk.call.internal.service.M800IceTransportType
import org.webrtc.PeerConnection
import java.util.Date
import com.m800.sdk.call.CinnoxCallSession.CallFromType
import com.m800.sdk.call.CinnoxCallSession.CallType
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.call.internal.ga.CallSessionGAInfo
import com.m800.sdk.call.internal.track.ConferenceTrackController
import com.m800.sdk.call.internal.wrapper.CallWrapper
import com.m800.sdk.call.internal.wrapper.CinnoxCallResult

internal interface InternalCallSession : M800CallSession {

    fun isCanceled(): Boolean

    /**
     * Nullable, so callers must handle a session that has no entry service.
     */
    val callEntryService: CallEntryService?

    val gaAudioQuality: Double

    override var gaInfo: CallSessionGAInfo?

    fun setActive(active: Boolean)

    fun isActive(): Boolean

    fun setIsForceHeld(forceHeld: Boolean)

    fun switchNetworkChange(isReachable: Boolean)

    fun onNetworkConnectionChange()

    /**
     * The ICE server may be null; the Boolean result reports the outcome of the swap.
     */
    fun swapConferenceCallWrapper(callWrapper: CallWrapper, iceServer: PeerConnection.IceServer?): Boolean

    /**
     * transmissionMode defaults to null, so Kotlin callers may leave it out.
     */
    fun swapCallOutCallWrapper(callWrapper: CallWrapper, iceServer: PeerConnection.IceServer?, callFromType: CallFromType?, transmissionMode: String? = null): Boolean

    /**
     * Both arguments default to null, so hangup() with no arguments is valid.
     */
    fun hangup(reason: String? = null, result: CinnoxCallResult? = null)

    /**
     * Takes a nullable start time.
     */
    fun setStartRecording(time: Date?)

    fun notifyRecordingError(recordingEventAction: M800CallSession.M800CallRecordingEventAction)

    fun notifyConferenceCallOutReject(eventAction: M800CallSession.M800CallConferenceCallOutRejectEventAction)

    fun notifyRemoteVideoStatusChanged(eId: String, type: String, enabled: Boolean)

    fun swapTransferCallInfo(roomId: String, newLCC5CallId: String, callType: CallType, pstnNumber: String?)

    fun swapDirectCallToConferenceCallInfo(roomId: String)

    /**
     * Accepts a null event.
     */
    fun handle3pccEvent(event: M800CallSession.Event3pcc?)

    fun initialVideoTrackMapData(ownerEid: String, presenterEid: String?, userInfoList: List<ConferenceTrackController.UserInfo>)

    fun notifyUserLeave(userEid: String)

    fun setIceTransportType(iceTransportType: String?)
}
