/*
 * Sends a request to create a scheduled conference and passes the reply to a callback. That
 * callback fills the given deferred and the shared apiThrowable holder, which the caller reads
 * after awaiting.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.network.service.RoomService
import com.m800.sdk.core.internal.network.service.data.RoomData
import com.m800.sdk.core.internal.scheduleconference.ScheduleConferenceResult

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CompletableDeferred

internal class CreateScheduleConferenceBlock(
    private val impl: M800ConversationManagerImpl,
    private val originRoomId: String?,
    private val service: RoomService,
    private val request: RoomData.ScheduleConferenceRequest,
    private val apiThrowable: Ref.ObjectRef<Throwable?>
) {
    /**
     * Does not wait for the reply itself; the result arrives only through the deferred when the
     * callback completes it.
     */
    suspend operator fun invoke(deferred: CompletableDeferred<ScheduleConferenceResult.Result?>) {
        val callback = CreateScheduleConferenceResponseCallback(apiThrowable, deferred, impl.m800Context)
        // With no origin room the plain endpoint is used; otherwise the room-scoped endpoint also
        // gets the room id.
        if (originRoomId == null) {
            service.createScheduleConference(impl.m800Context.provision.serviceId, request)
                .enqueue(callback)
        } else {
            service.createScheduleConferenceByRoom(impl.m800Context.provision.serviceId, originRoomId, request).enqueue(callback)
        }
    }
}
