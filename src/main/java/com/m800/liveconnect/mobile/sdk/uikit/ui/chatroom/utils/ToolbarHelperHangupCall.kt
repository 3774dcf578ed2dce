/*
 * Ends the call linked to this page's chat room by searching the core call manager's sessions for
 * a matching room id, and logs a warning when none is found.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger

internal suspend fun ToolbarHelper.ToolbarHelperHangupCall(args: LiveConnectChatRoomPageArgs) {
    // hang up the call session of this room if one exists
    val roomId = args.roomInfo.roomId
    // The first matching session is used; a missing core instance, call manager or session list
    // also gives null.
    val session =
        LiveConnectCore.defaultInstance?.callManager?.callSessions?.find { callSession -> callSession.callInfo.roomId == roomId }
    session?.let {
        logger.i("LC#CoroutineScope", "hangupCall, roomId=${roomId}")
        it.hangup(true)
    } ?: logger.w("LC#CoroutineScope", "hangupCall failed, roomId=${roomId}")
}
