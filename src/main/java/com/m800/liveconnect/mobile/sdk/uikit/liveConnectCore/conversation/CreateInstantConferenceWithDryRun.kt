/*
 * Awaits the conversation manager's argument-free dry-run callback and reports its Boolean, or any
 * thrown error, to the caller's callback.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.conversation

import com.m800.sdk.core.util.deferize

internal suspend fun LiveConnectConversationManagerImpl.createInstantConferenceWithDryRun(
    callback: (Boolean?, Throwable?) -> Unit
) = try {
    val result = deferize {
        m800Sdk.conversationManager.createInstantConferenceWithDryRun { result, error ->
            error?.let { completeExceptionally(it) }
            this.complete(result ?: false)
        }
    }.await()
    callback(result, null)
} catch (error: Throwable) {
    callback(null, error)
}
