/*
 * Sends the join request for a scheduled conference tied to the original room through
 * JoinScheduleConferenceCallback. That callback stores any error in the shared holder and
 * completes the deferred the caller awaits.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.scheduleconference.ScheduleConferenceResult.JoinResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

internal suspend fun LiveConnectConversationManagerImpl.joinScheduleConferenceSuccessCoroutine(
    originRoomId: String,
    scheduledId: String,
    apiThrowable: Ref.ObjectRef<Throwable>,
    deferred: CompletableDeferred<JoinResult?>
) {
    m800Sdk.conversationManager.joinScheduleConference(
        originRoomId,
        scheduledId,
        JoinScheduleConferenceCallback(
            apiThrowable,
            deferred
        )
    )
}
