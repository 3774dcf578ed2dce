/*
 * Sends an update for one scheduled conference. scheduleConference enqueues
 * RoomService.updateScheduleConference with the provision's serviceId, both ids and the request
 * body, then returns at once. UpdateScheduleConferenceCallback later writes any error to
 * apiThrowable and then completes deferred, which is what the caller awaits.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.network.service.RoomService
import com.m800.sdk.core.internal.network.service.data.RoomData
import com.m800.sdk.core.internal.scheduleconference.ScheduleConferenceResult

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CompletableDeferred

internal suspend fun scheduleConference(
    roomService: RoomService,
    impl: M800ConversationManagerImpl,
    originRoomId: String,
    scheduledId: String,
    request: RoomData.ScheduleConferenceRequest,
    apiThrowable: Ref.ObjectRef<Throwable?>,
    deferred: CompletableDeferred<ScheduleConferenceResult.Result?>
) {
    roomService.updateScheduleConference(
        impl.m800Context.provision.serviceId,
        originRoomId,
        scheduledId,
        request
    ).enqueue(
        UpdateScheduleConferenceCallback(
            apiThrowable,
            deferred,
            impl.m800Context
        )
    )
}
