/*
 * Issues the revoke request for a scheduled conference, identified by its origin room and
 * scheduled id, and lets RevokeScheduleConferenceCallback complete the receiver deferred. The
 * caller reads the result from that deferred and any error from apiThrowable, because nothing is
 * returned here.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.network.service.RoomService
import com.m800.sdk.core.internal.scheduleconference.ScheduleConferenceResult

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CompletableDeferred

internal suspend fun CompletableDeferred<ScheduleConferenceResult.Result?>.revokeScheduleConferenceAndComplete(
    service: RoomService,
    impl: M800ConversationManagerImpl,
    originRoomId: String,
    scheduledId: String,
    apiThrowable: Ref.ObjectRef<Throwable?>,
) {
    // Captures the extension receiver so it can be passed to the callback constructor.
    val deferred = this
    service.revokeScheduleConference(
        impl.m800Context.provision.serviceId,
        originRoomId,
        scheduledId
    )
        .enqueue(
            RevokeScheduleConferenceCallback(
                apiThrowable,
                deferred,
                impl.m800Context
            )
        )
}
