/*
 * Creates the call's peer connection and stores it on the wrapper, logs a CREATE_PC info entry,
 * then starts offer creation with the wrapper's SDP media constraints.
 */
package com.m800.sdk.call.internal.wrapper

import com.m800.sdk.call.lccall.CallLogUtils

internal suspend fun createPeerConnectionAndOffer(wrapper: LCCallWrapperImpl) {
    wrapper.peerConnection = wrapper.createPeerConnection()

    wrapper.logger.let { logger ->
        CallLogUtils.sendCallLog(logger, CallLogUtils.CALLLogType.INFO, wrapper.callId, CallLogUtils.CallLogState.CREATE_PC, null)
    }

    wrapper.createOffer(wrapper.sdpMediaConstraints, true)
}
