/*
 * RemoteSdpObserver is the SdpObserver for setting the remote description on the wrapper's peer
 * connection. On success it branches on the type of the remote description. An offer posts message
 * 103 to sdpHandler. An answer clears the creating-offer flag and may move the call to TALKING.
 * When setting an answer fails, the peer connection is rebuilt and a re-invite is sent from the
 * main dispatcher.
 */
package com.m800.sdk.call.lccall

import com.m800.sdk.call.internal.CallStatus
import com.m800.sdk.call.internal.impl.isSdpSendRecv

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.webrtc.RtpTransceiver
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

class RemoteSdpObserver(private val wrapper: LCCallWrapperImpl) : SdpObserver {

    override fun onCreateSuccess(origSdp: SessionDescription?) {
    }

    override fun onCreateFailure(error: String?) {
        wrapper.logger.c(
            "M800CallPerformance", wrapper.loggerExtraData,
            "remote onCreateFailure, error = $error "
        )
    }

    override fun onSetFailure(errorMessage: String?) {
        wrapper.logger.c(
            "M800CallPerformance", wrapper.loggerExtraData,
            "remote onSetFailure, error = $errorMessage"
        )
        // The flag is cleared before the type check, so any failed set clears it, whatever the
        // description type.
        wrapper.resetCreatingOffer()
        val remoteDescription = wrapper.peerConnection?.remoteDescription
        // Only a remote description of type ANSWER starts recovery. Any other type, or no
        // description at all, is only logged.
        when (remoteDescription?.type) {
            SessionDescription.Type.ANSWER -> {
                CoroutineScope(Dispatchers.Main).launch {
                    wrapper.logger.e(wrapper.TAG, "onSetFailure, setAnswer failed, renew PeerConnection")
                    wrapper.removePeerConnection()
                    wrapper.peerConnection = wrapper.createPeerConnection()
                    CallLogUtils.sendCallLog(
                        wrapper.logger, CallLogUtils.CALLLogType.INFO,
                        wrapper.callId, CallLogUtils.CallLogState.RESET_PC, null
                    )
                    // A held call keeps its hold on the new connection. Every transceiver is set
                    // to send-only with its sender track disabled before the re-invite builds its
                    // offer.
                    if (wrapper.state == CallStatus.HELD) {
                        wrapper.peerConnection?.transceivers?.forEach {
                            it.direction = RtpTransceiver.RtpTransceiverDirection.SEND_ONLY
                            it.sender.track()?.setEnabled(false)
                        }
                    }
                    wrapper.reInvite(wrapper.sdpMediaConstraints)
                }
            }
        }
    }

    override fun onSetSuccess() {
        val remoteDescription = wrapper.peerConnection?.remoteDescription
        wrapper.logger.i(
            wrapper.TAG,
            "setRemoteSdpObserver onSetSuccess type = ${remoteDescription?.type}"
        )
        when (remoteDescription?.type) {
            SessionDescription.Type.OFFER -> { wrapper.sdpHandler.sendEmptyMessage(103) }
            SessionDescription.Type.ANSWER -> {
                wrapper.resetCreatingOffer()
                wrapper.logger.i(wrapper.TAG, "setRemoteSdpObserver onSetSuccess state = ${wrapper.state} ")
                // The first test depends on the declaration order of CallStatus. The state becomes
                // TALKING only when both the remote and the local SDP pass isSdpSendRecv.
                // Otherwise the state is left unchanged.
                if (  wrapper.state <= CallStatus.ESTABLISHED ||
                    wrapper.state == CallStatus.UNHELD ||
                    wrapper.state == CallStatus.REMOTE_HELD) {
                    if (isSdpSendRecv(remoteDescription?.description)) {
                        val sdp = wrapper.peerConnection?.localDescription?.description
                        if (isSdpSendRecv(sdp)) {
                            wrapper.state = CallStatus.TALKING
                        }
                    }
                }
            }
            else -> {}
        }
    }
}
