/*
 * Resolves the current service key, finds or creates a room for the number and prepares its
 * connection data. An empty key or any null result ends the call silently, without reaching the
 * runner.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.queryOrCreateRoomByNumber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun Context.switchToSmsChatroom(number: String) {
    val serviceKey = getCurrentServiceName().takeIf { it.isNotEmpty() } ?: return
    val room = queryOrCreateRoomByNumber(serviceKey, number) ?: return

    val newConnectionData =
        ConnectionUtils.prepareDataForRecentConnectionParallel(this, room, serviceKey)
            ?: return

    // Only the runner call moves to the main dispatcher; the steps above run in the caller's
    // coroutine context.
    withContext(Dispatchers.Main) {
        switchToSmsChatroomRunner(newConnectionData)
    }
}
