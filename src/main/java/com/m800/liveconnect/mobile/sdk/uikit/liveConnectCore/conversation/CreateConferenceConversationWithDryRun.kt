/*
 * Turns the room manager's callback-based dry-run call for a room id into an awaited Boolean,
 * which it reports through the caller's callback.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.conversation

import com.m800.sdk.core.util.deferize

internal suspend fun LiveConnectConversationManagerImpl.createConferenceConversationWithDryRun(
    originalRoomId: String, callback: (Boolean?, Throwable?) -> Unit
) = try {
    val result = deferize {
        m800Sdk.roomManager.createConferenceConversationWithDryRun(originalRoomId) { result, error ->
            error?.let { completeExceptionally(it) }
            // A null result without an error reaches the caller as false, not null.
            this.complete(result ?: false)
        }
    }.await()
    callback(result, null)
} catch (error: Throwable) {
    callback(null, error)
}
