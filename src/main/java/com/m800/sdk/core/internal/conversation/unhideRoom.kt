/*
 * Unhides a chat room through the SDK conversation manager and waits on deferize until the SDK
 * callback fires. That callback completes the deferred with true on success or false on error, and
 * the outer callback gets the flag plus any error.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.network.service.data.RoomData
import com.m800.sdk.core.util.deferize

@Suppress("EXPERIMENTAL_API_USAGE")
internal suspend fun LiveConnectConversationManagerImpl.unhideRoom(
    callback: Callback<Boolean>, request: RoomData.HideChatRoomRequest) {

    // The block never completes the deferred exceptionally, so the error is captured here and
    // passed alongside the Boolean.
    var apiThrowable: Throwable? = null

    val deferred = deferize {
        m800Sdk.conversationManager
                .unhideRoom(request) { _, throwable ->
                    apiThrowable = throwable
                    if (throwable != null) {
                        complete(false)
                    } else {
                        complete(true)
                    }
                }
    }

    val result = deferred.await()
    callback(result, apiThrowable)
}
