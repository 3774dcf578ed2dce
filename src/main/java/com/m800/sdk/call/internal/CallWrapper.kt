/*
 * Declares the operations on one call: signalling actions such as dial, answer, reject, hangup,
 * cancel, hold and unhold, and setting up the WebRTC PeerConnection. Remote SDP offers, answers
 * and ICE candidates are passed in as maps. The interface also gives read access to timing,
 * identity and quality, plus a string key-value extra-info store. State changes and errors are
 * reported to the CallWrapperListener given to setCallWrapperListener.
 */
package com.m800.sdk.call.internal

import com.m800.sdk.call.M800CallControl
import com.m800.sdk.call.common.CallQuality
import com.m800.sdk.call.common.M800CallResult
import com.m800.sdk.call.common.M800CallTerminatedReason
import org.webrtc.PeerConnection
import java.util.Date

internal interface CallWrapper {
    fun addExtraInfo(key: String, value: String)
    fun answer()
    /**
     * The result defaults to null, so cancel() can be called without one.
     */
    fun cancel(result: M800CallResult? = null)
    fun dial()
    fun establishedTime(): Date?
    fun getDisplayName(): String?
    fun endTime(): Date?
    fun getCallId(): String
    fun getCallType(): M800CallControl.CallType
    fun getDirection(): M800CallControl.Direction?
    fun getExtraInfo(key: String): String?
    fun getMT5CallId(): String?
    fun getRemoteAddress(): String
    fun getRemoteDisplayName(): String
    fun getTerminatedReason(): M800CallTerminatedReason?
    fun getVoiceQuality(): CallQuality?
    fun hangup(reason: String)
    fun hold()
    /**
     * Both flags are passed with a map of call data.
     */
    fun initPeerConnection(forceCreate: Boolean, isCreateOffer: Boolean, data: Map<String, Any>)
    fun isCanceled(): Boolean
    fun isDisconnectByNetwork(): Boolean
    fun isRemoteBusy(): Boolean
    fun reject()
    fun removeExtraInfo(key: String)
    fun sendDtmf(digits: String): Boolean
    fun setCallWrapperListener(listener: CallWrapperListener)
    fun setPeerConnection(peerConnection: PeerConnection)
    fun setPeerConnectionListener(handler: PeerConnectionListener)
    /**
     * Answer and pre-answer maps allow null values; the offer, ICE and re-invite maps do not.
     */
    fun setRemoteAnswerSdp(data: Map<String, Any?>)
    fun setRemoteIceCandidate(data: Map<String, Any>)
    fun setRemoteOfferSdp(data: Map<String, Any>)
    fun setRemotePreAnswerSdp(data: Map<String, Any?>)
    /**
     * Sets the state from outside with a CallStatus value.
     */
    fun setState(newState: CallStatus)
    fun setTerminateReason(data: Map<String, Any?>)
    fun startTime(): Date?
    fun switchNetworkChange(isReachable: Boolean)
    fun transitToEstablished()
    fun unhold()
    fun askReInvite(data: Map<String, Any>)
}
