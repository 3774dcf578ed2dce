/*
 * Lets WebRTC peer-connection code call back into its owning call: it reports ICE state changes,
 * remote tracks, removed connections and branch history, supplies ICE servers and the 3PCC event
 * type, and relays SDP answers and offer failures. The ICE and removal callbacks accept a null
 * connection.
 */
package com.m800.sdk.call.internal

import com.m800.sdk.call.M800CallControl
import com.m800.sdk.call.error.M800CallSdkException

import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory

internal interface PeerConnectionListener {
    fun addBranchHistory(branch: String)

    fun onIceConnectionChange(peerConnection: PeerConnection?, state: PeerConnection.IceConnectionState?)

    fun removePeerConnection(peerConnection: PeerConnection?)

    fun addRemoteTrack(peerConnection: PeerConnection, track: MediaStreamTrack, id: String)

    fun initPeerConnection(factory: PeerConnectionFactory, peerConnection: PeerConnection): Boolean

    fun onLocalAnswerSendFinish(sdp: String)

    fun onGetEventType3pcc(): M800CallControl.EventType3pcc

    fun initIceServer(): List<PeerConnection.IceServer>?

    fun setIceServer(icesServer: PeerConnection.IceServer)

    fun onReceiveRemoteAnswer(sdp: String)

    fun onOfferCallFailed(exception: M800CallSdkException)
}
