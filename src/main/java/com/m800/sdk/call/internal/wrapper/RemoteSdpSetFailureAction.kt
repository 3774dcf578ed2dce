/*
 * Recovers from a failed set of the remote answer by rebuilding the peer connection and
 * re-inviting with the wrapper's current media constraints.
 */
package com.m800.sdk.call.internal.wrapper

import com.m800.sdk.call.lccall.CallLogUtils
import org.webrtc.RtpTransceiver

/**
 * onSetFailure:
 * 1. re-create PeerConnection
 * 2. reset held media
 * 3. re-invite with sdpMediaConstraints
 */
internal class RemoteSdpSetFailureAction(private val wrapper: LCCallWrapperImpl) {
    fun run() {
        wrapper.logger.e(wrapper.TAG, "onSetFailure, setAnswer failed, renew PeerConnection")
        // The old connection is removed before the new one is assigned.
        wrapper.removePeerConnection()
        wrapper.peerConnection = wrapper.createPeerConnection()
        CallLogUtils.sendCallLog(wrapper.logger, CallLogUtils.CALLLogType.INFO, wrapper.callId,
                CallLogUtils.CallLogState.RESET_PC, null)

        // A fresh connection carries no held setup. On HELD, every transceiver is made send-only
        // with its sender track disabled before reInvite runs.
        if (wrapper.getState() == CallStatus.HELD) {
            wrapper.peerConnection?.transceivers?.forEach {
                it.direction = RtpTransceiver.RtpTransceiverDirection.SEND_ONLY
                it.sender.track()?.setEnabled(false)

            }
        }

        wrapper.reInvite(wrapper.sdpMediaConstraints)
    }
}
