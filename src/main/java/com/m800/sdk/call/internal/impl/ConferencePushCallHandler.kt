/*
 * Registers an incoming conference push call as a new session that is not yet signal-connected,
 * notifies listeners of it, then moves the wrapper to established.
 */
package com.m800.sdk.call.internal.impl

import com.m800.sdk.call.internal.wrapper.callout.ConferenceCallOutCallWrapperImpl
import org.webrtc.PeerConnection

internal suspend fun conferencePushCallHandler(
    impl: M800CallManagerImpl,
    conferencePushCallWrapper: ConferenceCallOutCallWrapperImpl,
    callType: String,
    iceServer: PeerConnection.IceServer
) {
    val callEntryService = impl.getCallEntryService()
    // Only the exact string "video_call" gives a video session; any other callType, including
    // different casing, gives a non-video one.
    val callSession = impl.createAndAddCallSession(
        conferencePushCallWrapper,
        callEntryService,
        isOutgoing = false,
        isSignalConnected = false,
        isVideoCall = callType == "video_call",
        iceServer = iceServer,
        isWarmTransfer = false,
        isTransferred = false
    )
    // Listeners are told of the session before the wrapper is moved to established.
    impl.notifyIncomingCall(callSession)
    conferencePushCallWrapper.transitToEstablished()
}
