/*
 * Hands push-delivered calls to M800CallManagerImpl. createIncomingPushCall may wait, then calls
 * handlePushIncomingCall on the main dispatcher with call info taken from the notification's data
 * and its timestamp. createAndConnectConferencePushCall builds a session around a conference
 * call-out wrapper, announces it as incoming, then moves the wrapper to established.
 */
package com.m800.sdk.call.internal.impl

import com.m800.sdk.call.internal.api.M800CallInfo
import com.m800.sdk.call.internal.wrapper.callout.ConferenceCallOutCallWrapperImpl
import com.m800.sdk.core.internal.noti.M800Notification
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.webrtc.PeerConnection

/**
 * Hands an incoming push call to the manager on the main thread; when a call of the same room was
 * just hung up, handling waits 3000 ms first.
 */
internal suspend fun createIncomingPushCall(
    hasHungUpInCallSession: Boolean,
    callManagerImpl: M800CallManagerImpl,
    cid: String?,
    type: String,
    callType: String?,
    roomId: String,
    isAttendedTransfer: Boolean,
    isBlindTransfer: Boolean,
    turnInfo: PeerConnection.IceServer?,
    iceTransportType: String?,
    notification: M800Notification
) {
    if (hasHungUpInCallSession) {
        // Suspends without blocking the thread, and comes before the call entry service is read.
        delay(3000)
    }
    val callEntryService = callManagerImpl.getCallEntryService()
    // Only the hand-off switches to the main dispatcher; the service lookup above runs on the
    // caller's dispatcher.
    withContext(Dispatchers.Main) {
        callManagerImpl.handlePushIncomingCall(
            callEntryService,
            cid,
            type,
            callType,
            roomId,
            isAttendedTransfer,
            isBlindTransfer,
            turnInfo,
            iceTransportType,
            M800CallInfo(notification.data),
            callManagerImpl.getNotificationTimestamp(notification)
        )
    }
}

internal suspend fun createAndConnectConferencePushCall(
    callManagerImpl: M800CallManagerImpl,
    conferencePushCallWrapper: ConferenceCallOutCallWrapperImpl,
    callType: String?,
    turnInfo: PeerConnection.IceServer?
) {
    val callEntryService = callManagerImpl.getCallEntryService()
    // Video only when callType is exactly "video_call"; null or any other value gives an audio
    // session.
    val callSession = callManagerImpl.createAndAddCallSession(conferencePushCallWrapper, callEntryService, false, false,
        callType == "video_call",
        turnInfo,
        isWarmTransfer = false,
        isTransferredCall = false)
    callManagerImpl.notifyIncomingCall(callSession)
    // Runs only after listeners were told of the incoming session.
    conferencePushCallWrapper.transitToEstablished()
}
