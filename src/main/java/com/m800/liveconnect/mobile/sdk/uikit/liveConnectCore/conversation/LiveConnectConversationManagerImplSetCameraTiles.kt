/*
 * Sends a room's camera tile list to the SDK, suspends for its reply and reports the outcome to
 * the callback.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.conversation

import com.m800.sdk.core.util.deferize

internal suspend fun LiveConnectConversationManagerImpl.setCameraTiles(
    originalRoomId: String,
    m800CameraTitleInfoList: List<*>,
    callback: (Boolean, Throwable?) -> Unit,
) {
    // The error is assigned before the result completes, so it can be read once await returns.
    var apiThrowable: Throwable? = null
    val success = deferize {
        m800Sdk.conversationManager.setCameraTiles(
            originalRoomId,
            m800CameraTitleInfoList
        ) { _, error ->
            apiThrowable = error
            complete(error == null)
        }
    }
    callback(success.await(), apiThrowable)
}
