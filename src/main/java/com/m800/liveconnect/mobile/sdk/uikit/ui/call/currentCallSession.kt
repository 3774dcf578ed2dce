package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import com.m800.liveconnect.mobile.sdk.uikit.utils.callManager
import com.m800.sdk.call.internal.api.M800CallSession
import kotlinx.coroutines.CompletableDeferred

/**
 * If callManager is null the result is null; a callback error
 * still completes with whatever session is passed.
 */
suspend fun currentCallSession(roomId: String): M800CallSession? {

    val callSessionDeferred = CompletableDeferred<M800CallSession?>()

    if (callManager == null) callSessionDeferred.complete(null)

    callManager?.getCallSessionByRoomId(roomId) { m800CallSession, t ->
        callSessionDeferred.complete(m800CallSession)
    }

    return callSessionDeferred.await()

}
