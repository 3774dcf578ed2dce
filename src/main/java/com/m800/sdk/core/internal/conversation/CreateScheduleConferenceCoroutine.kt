/*
 * Bridges scheduled conference creation to a callback. Every scheduling input passes unchanged
 * into ScheduleConferenceCoroutine, which hands it to the SDK conversation manager with a
 * ScheduleConferenceCallback, and invoke suspends on the deferred that this callback completes.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.scheduleconference.ScheduleConferenceResult
import com.m800.sdk.core.util.deferize

internal class CreateScheduleConferenceCoroutine(
    private val callback: (ScheduleConferenceResult.Result?, Throwable?) -> Unit,
    private val manager: LiveConnectConversationManagerImpl,
    private val subject: String,
    private val description: String,
    private val recipientList: List<ScheduleConferenceResult.Participant>,
    private val scheduledStartTime: Long,
    private val scheduledEndTime: Long,
    private val originRoomId: String?
) {
    suspend operator fun invoke() {
        try {
            val result = deferize<ScheduleConferenceResult.Result> {
                ScheduleConferenceCoroutine(
                    manager,
                    subject,
                    description,
                    recipientList,
                    scheduledStartTime,
                    scheduledEndTime,
                    originRoomId
                ).invoke(this)
            }.await()
            callback(result, null)
        } catch (e: Throwable) {
            callback(null, e)
        }
    }
}
