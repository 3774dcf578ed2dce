/*
 * Sends the reject request for one scheduled conference and routes its answer into the receiver
 * deferred through RejectScheduleConferenceCallback. The function itself returns nothing; the
 * outcome reaches the caller only through that deferred and the apiThrowable reference it shares
 * with the callback.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.network.service.RoomService
import com.m800.sdk.core.internal.scheduleconference.ScheduleConferenceResult

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CompletableDeferred

internal suspend fun CompletableDeferred<ScheduleConferenceResult.Result?>.rejectScheduleConferenceAndComplete(
    service: RoomService,
    impl: M800ConversationManagerImpl,
    originRoomId: String,
    scheduledId: String,
    apiThrowable: Ref.ObjectRef<Throwable?>,
) {
    // Aliased so the receiver can be handed to the callback constructor by name.
    val deferred = this
    service.rejectScheduleConference(
        impl.m800Context.provision.serviceId,
        originRoomId,
        scheduledId
    )
        .enqueue(
            RejectScheduleConferenceCallback(
                apiThrowable,
                deferred,
                impl.m800Context
            )
        )
}
