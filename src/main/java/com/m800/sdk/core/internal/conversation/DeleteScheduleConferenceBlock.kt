/*
 * Sends a request to delete one scheduled conference, found by serviceId, origin room and
 * scheduled id. The callback completes the Boolean deferred and records any error in the shared
 * apiThrowable holder.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.network.service.RoomService

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CompletableDeferred

internal class DeleteScheduleConferenceBlock(
    private val service: RoomService,
    private val impl: M800ConversationManagerImpl,
    private val originRoomId: String,
    private val scheduledId: String,
    private val apiThrowable: Ref.ObjectRef<Throwable?>
) {
    suspend operator fun invoke(deferred: CompletableDeferred<Boolean>) {
        service.deleteScheduleConference(impl.m800Context.provision.serviceId, originRoomId, scheduledId)
            .enqueue(DeleteScheduleConferenceCallback(apiThrowable, deferred, impl.m800Context))
    }
}
