/*
 * Hands a pushed incoming call to the manager, first waiting when the call comes from the same
 * room, then running the handler on the main dispatcher with call info and a timestamp built from
 * the notification.
 */
package com.m800.sdk.call.internal.impl

import com.m800.sdk.call.internal.api.M800CallInfo
import com.m800.sdk.core.internal.noti.M800Notification
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.webrtc.PeerConnection

internal suspend fun delayedIncomingCallHandler(
    impl: M800CallManagerImpl,
    isCallFromSameRoom: Boolean,
    cid: String,
    type: String,
    callType: String,
    roomId: String,
    isWarmTransfer: Boolean,
    isTransferred: Boolean,
    iceServer: PeerConnection.IceServer,
    iceTransportType: String,
    data: M800Notification
) {
    // The wait is 3000 ms and applies only to same-room calls; it suspends the coroutine without
    // blocking its thread, and other calls are handled at once.
    if (isCallFromSameRoom) {
        // Wait before handling a call from the same room
        delay(3000)
    }
    // The service is fetched after any wait, so it reflects the manager's state when handling
    // begins rather than when the push arrived.
    val callEntryService = impl.getCallEntryService()
    // Handle the incoming call on the main thread
    withContext(Dispatchers.Main) {
        // withContext suspends the caller until this handler returns, so the whole function
        // finishes only after the main-thread work is done.
        impl.handlePushIncomingCall(
            callEntryService,
            cid,
            type,
            callType,
            roomId,
            isWarmTransfer,
            isTransferred,
            iceServer,
            iceTransportType,
            M800CallInfo(data.data),
            impl.getNotificationTimestamp(data)
        )
    }
}
