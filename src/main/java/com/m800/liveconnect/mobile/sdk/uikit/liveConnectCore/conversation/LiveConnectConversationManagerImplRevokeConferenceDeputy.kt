/*
 * Turns the SDK's callback-based deputy revocation into a suspending call that waits for the
 * reply, then reports it through the given callback.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.conversation

import com.m800.sdk.core.util.deferize

internal suspend fun LiveConnectConversationManagerImpl.revokeConferenceDeputy(
    originalRoomId: String,
    eId: String,
    callback: (Boolean, Throwable?) -> Unit,
) {
    var apiThrowable: Throwable? = null
    val success = deferize {
        m800Sdk.conversationManager.revokeConferenceDeputy(
            originalRoomId,
            eId,
            ) { _, error ->
            apiThrowable = error
            // Success means the SDK returned no error.
            complete(error == null)
        }
    }
    callback(success.await(), apiThrowable)
}
