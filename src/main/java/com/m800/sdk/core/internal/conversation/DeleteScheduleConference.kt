/*
 * Turns the callback-based delete of a scheduled conference into a suspending call, then reports
 * through one callback: a Boolean on success, or null with the error on failure.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.util.deferize

internal suspend fun LiveConnectConversationManagerImpl.deleteScheduleConferenceWithCallback(
    originRoomId: String,
    scheduledId: String,
    callback: (Boolean?, Throwable?) -> Unit,
) {
    try {
        val result = deferize<Boolean> { completableDeferred ->
            m800Sdk.conversationManager.deleteScheduleConference(originRoomId, scheduledId) { deleted, throwable ->
                if (throwable != null) {
                    completableDeferred.completeExceptionally(throwable)
                } else {
                    // A null deleted flag counts as false, so success always passes a non-null
                    // Boolean.
                    completableDeferred.complete(deleted == true)
                }
            }
        }.await()
        callback.invoke(result, null)
    } catch (e: Throwable) {
        // Failures of the request and of the success callback are both reported here
        callback.invoke(null, e)
    }
}
