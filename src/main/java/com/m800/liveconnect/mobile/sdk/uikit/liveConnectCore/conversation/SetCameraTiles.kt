/*
 * Sends a room's camera tile assignments to the SDK conversation manager and suspends until it
 * replies, then reports success and any error through the caller's callback.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.conversation

import com.m800.sdk.core.conversation.LiveConnectCameraTitleInfo
import com.m800.sdk.core.conversation.M800CameraTitleInfoImpl
import com.m800.sdk.core.util.deferize

suspend fun LiveConnectConversationManagerImpl.setCameraTiles(
        cameraTitleInfoList: List<LiveConnectCameraTitleInfo>,
        originalRoomId: String,
        callback: (Boolean, Throwable?) -> Unit,
) {
    // Only eId and cameraTitleId of each entry are carried into the SDK's own type.
    val list = cameraTitleInfoList.map {
        M800CameraTitleInfoImpl(it.eId, it.cameraTitleId)
    }
    // Error reported by the SDK callback, handed on together with the awaited result
    var apiThrowable: Throwable? = null
    deferize {
        m800Sdk.conversationManager.setCameraTiles(originalRoomId, list) { _, error ->
            apiThrowable = error
            complete(error == null)
        }
    }.run {
        callback(this.await(), apiThrowable)
    }
}
