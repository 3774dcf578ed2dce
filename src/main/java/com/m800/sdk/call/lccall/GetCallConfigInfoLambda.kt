/*
 * Builds the wrapper's peer connection and stores it on the wrapper, records a CREATE_PC info
 * entry in the call log, and then starts the offer using the wrapper's SDP media constraints.
 */
package com.m800.sdk.call.lccall

/**
 * Creates the peer connection, logs it and creates the offer.
 */
internal class GetCallConfigInfoLambda(
    private val wrapper: LCCallWrapperImpl
) {
    suspend operator fun invoke() {
        wrapper.peerConnection = wrapper.createPeerConnection()
        CallLogUtils.sendCallLog(
            wrapper.logger,
            CallLogUtils.CALLLogType.INFO,
            wrapper.callId,
            CallLogUtils.CallLogState.CREATE_PC,
            null
        )
        wrapper.createOffer(wrapper.sdpMediaConstraints, true)
    }
}
