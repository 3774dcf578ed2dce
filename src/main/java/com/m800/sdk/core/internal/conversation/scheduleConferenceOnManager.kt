/*
 * Adapts the SDK conversation manager's callback-based startScheduleConference to a
 * CompletableDeferred. When the callback reports a throwable, the deferred fails with it;
 * otherwise it completes with the result, which may be null.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.scheduleconference.ScheduleConferenceResult
import kotlinx.coroutines.CompletableDeferred

@Suppress("EXPERIMENTAL_API_USAGE")
internal suspend fun LiveConnectConversationManagerImpl.scheduleConferenceOnManager(
        deferred: CompletableDeferred<ScheduleConferenceResult.Result?>,
        originRoomId: String,
        scheduledId: String) =

    this.m800Sdk.conversationManager.startScheduleConference(
            originRoomId,
            scheduledId) { result, throwable ->
                if (throwable != null) {
                    // A throwable takes precedence over any result, so await on this deferred
                    // rethrows it.
                    deferred.completeExceptionally(throwable)
                } else {
                    deferred.complete(result)
                }
            }
