/*
 * Starts a scheduled conference by sending the service id, origin room id and scheduled id to the
 * room service, then passes the reply to StartScheduleConferenceCallback. The receiver deferred
 * and apiThrowable carry the outcome back, since the function returns nothing.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.network.service.RoomService
import com.m800.sdk.core.internal.scheduleconference.ScheduleConferenceResult

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CompletableDeferred

internal suspend fun CompletableDeferred<ScheduleConferenceResult.Result?>.startScheduleConferenceAndComplete(
    service: RoomService,
    impl: M800ConversationManagerImpl,
    originRoomId: String,
    scheduledId: String,
    apiThrowable: Ref.ObjectRef<Throwable?>,
) {
    val deferred = this
    service.startScheduleConference(impl.m800Context.provision.serviceId, originRoomId, scheduledId)
        .enqueue(
            StartScheduleConferenceCallback(
                apiThrowable,
                deferred,
                impl.m800Context
            )
        )
}
