package com.m800.sdk.call.internal

import android.content.Context
import com.m800.sdk.call.ITrack
import com.m800.sdk.call.M800CallControl
import com.m800.sdk.call.M800CallSession
import com.m800.sdk.call.common.CallSessionGAInfo
import com.m800.sdk.call.common.M800CallResult
import com.m800.sdk.call.internal.impl.ConferenceTrackController
import com.m800.sdk.call.internal.service.CallEntryService
import com.m800.sdk.call.internal.service.M800IceTransportType
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import java.util.Date

/**
 * Internal operations on a call session, used by the SDK alongside the public M800CallSession
 * type.
 */
internal interface InternalCallSession {

    fun addRemoteTrack(track: ITrack)

    fun getCallEntryService(): CallEntryService

    fun getCallId(): String

    fun getGaAudioQuality(): Double

    /**
     * Null when no ICE server has been set.
     */
    fun getIceServer(): PeerConnection.IceServer?

    fun getIceTransportType(): M800IceTransportType?

    fun getSipCallId(): String?

    fun getSipGroupUrl(): String?

    fun getTransmissionMode(): String?

    fun handle3pccEvent(event: M800CallControl.EventType3pcc?)

    /**
     * Both arguments default to null, so hangup() can be called with no arguments.
     */
    fun hangup(reason: String? = null, result: M800CallResult? = null)

    fun initLocalVideo(enable: Boolean)

    /**
     * The factory and the existing connection may both be null.
     */
    fun initPeerConnection(context: Context, peerConnectionFactory: PeerConnectionFactory?, peerConnection: PeerConnection?)

    /**
     * presenterEid and userInfoList may be null. ownerEid may not.
     */
    fun initialVideoTrackMapData(ownerEid: String, presenterEid: String?, userInfoList: MutableList<ConferenceTrackController.UserInfo>?)

    fun isActive(): Boolean

    fun isCanceled(): Boolean

    fun isIncludeLocalVideo(): Boolean

    fun isTerminated(): Boolean

    /**
     * Semantic API to notify an error event of call recording.
     */
    fun notifyRecordingError(recordingEventAction: M800CallSession.M800CallRecordingEventAction?)

    /**
     * eId and type may be null.
     */
    fun notifyRemoteVideoStatusChanged(eId: String?, type: String?, enabled: Boolean)

    fun notifyUserJoin(userEid: String?)

    fun notifyUserLeave(userEid: String?)

    fun onActiveStateChanged(isActive: Boolean)

    fun onIceConnectionChange(state: PeerConnection.IceConnectionState?)

    fun onReceiveRemoteSdp(sdp: String)

    fun onRemovePeerConnection(peerConnection: PeerConnection?)

    fun reInviteWebRTC()

    fun setActive(active: Boolean)

    fun setCurrentTransmissionMode(mode: Int)

    fun setGaInfo(info: CallSessionGAInfo?)

    fun setIceTransportType(iceTransportType: String?)

    fun setIncludeLocalVideo(include: Boolean)

    fun setIsForceHeld(forceHeld: Boolean)

    fun setStartRecording(time: Date)

    fun setState(newState: M800CallControl.State)

    /**
     * Unlike setCurrentTransmissionMode, this returns a Boolean result.
     */
    fun setTransmissionMode(mode: Int): Boolean

    /**
     * The callback receives an error string and a throwable, and either may be null.
     */
    fun startRecordSingleCall(callback: (error: String?, throwable: Throwable?) -> Unit)

    /**
     * transmissionMode defaults to null. Both swap methods return a Boolean result.
     */
    fun swapCallOutCallWrapper(callWrapper: CallWrapper, iceServer: PeerConnection.IceServer?, callFromType: M800CallControl.CallFromType?, transmissionMode: String? = null): Boolean

    fun swapCallWrapper(callWrapper: CallWrapper, iceServer: PeerConnection.IceServer?): Boolean

    fun swapTransferCallInfo(roomId: String?, newLCC5CallId: String?, callType: M800CallControl.CallType?, pstnNumber: String?)

    fun switchNetworkChange(isReachable: Boolean)
}
