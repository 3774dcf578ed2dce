/*
 * Declares the callbacks between WebRTC peer-connection code and its owner: supplying and
 * comparing ICE servers, setting up and removing the connection, delivering remote tracks, and
 * reporting ICE and signaling state changes, answer exchange, offer failure and 3pcc event lookup.
 */
package com.m800.sdk.call.internal.wrapper

import com.m800.sdk.call.CinnoxCallSdkException
import com.m800.sdk.call.internal.api.M800CallSession
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory

interface PeerConnectionListener {
  fun initIceServer(): List<PeerConnection.IceServer>?
  fun checkIsSameIceServer(iceServer: PeerConnection.IceServer?): Boolean
  fun setIceServer(icesServer: PeerConnection.IceServer?)
  fun addRemoteTrack(peerConnection: PeerConnection?, track: MediaStreamTrack, sessionId: String)
  fun removePeerConnection(peerConnection: PeerConnection?)
  fun initPeerConnection(peerConnectionFactory: PeerConnectionFactory?, peerConnection: PeerConnection?): Boolean
  fun onIceConnectionChange(peerConnection: PeerConnection?, newState: PeerConnection.IceConnectionState?)
  fun onSignalStateChange(signalState: PeerConnection.SignalingState)
  fun onLocalAnswerSendFinish(answer: String)
  fun onReceiveRemoteAnswer(answer: String)
  fun onOfferCallFailed(exception: CinnoxCallSdkException)
  /**
   * The nullable return lets an implementation report that there is no 3pcc event.
   */
  fun onGetEvent3pcc(): M800CallSession.Event3pcc?
  fun addBranchHistory(branchName : String)
}
