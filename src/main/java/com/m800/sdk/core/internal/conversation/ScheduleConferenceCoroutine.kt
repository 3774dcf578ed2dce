/*
 * Forwards the scheduling parameters unchanged to the conversation manager's
 * createScheduleConference and attaches a ScheduleConferenceCallback bound to the given deferred,
 * so the manager's reply completes it.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.scheduleconference.ScheduleConferenceResult
import kotlinx.coroutines.CompletableDeferred

internal class ScheduleConferenceCoroutine(
    private val manager: LiveConnectConversationManagerImpl,
    private val subject: String,
    private val description: String,
    private val recipientList: List<ScheduleConferenceResult.Participant>,
    private val scheduledStartTime: Long,
    private val scheduledEndTime: Long,
    private val originRoomId: String?
) {
    /**
     * The deferred must be the one the caller awaits; this method never completes it itself, only
     * through the callback passed on.
     */
    suspend operator fun invoke(deferred: CompletableDeferred<ScheduleConferenceResult.Result>) {
        manager.m800Sdk.conversationManager.createScheduleConference(
            subject,
            description,
            recipientList,
            scheduledStartTime,
            scheduledEndTime,
            originRoomId,
            ScheduleConferenceCallback(deferred)::invoke
        )
    }
}
