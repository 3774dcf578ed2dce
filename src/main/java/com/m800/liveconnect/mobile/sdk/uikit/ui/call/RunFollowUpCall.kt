/*
 * Makes the room current and republishes the handled sessions. It then builds call info from the
 * room's call manager session and the inquiry cache and passes it to handleCall; a null room or a
 * missing session ends it silently.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.prepareCallInfoForOnnetCall

internal suspend fun LiveConnectCallController.runFollowUpCall(roomId: String?) {
    val roomId = roomId ?: return

    currentCallRoomId = roomId
    notifyHandlingCallSessions()

    val callSession = getFollowUpCallSession(roomId) ?: return
    val callInfo = prepareCallInfoForOnnetCall(
        roomId,
        callSession,
        true,
        isVisitor,
        inquiryCacheMap
    )

    if (callInfo != null) {
        handleCall(roomId, callInfo)
    } else {
        logger.w("LC#CoroutineScope", "startFollowUpCall, can't prepare callInfo!!")
    }
}
