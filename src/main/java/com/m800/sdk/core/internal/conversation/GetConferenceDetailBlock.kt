/*
 * Fetches the conference status of one room under the provisioned serviceId.
 * GetConferenceDetailCallback turns the reply into an M800ConferenceDetail in the deferred and
 * puts any error in apiThrowable.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.network.service.RoomService

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CompletableDeferred

internal class GetConferenceDetailBlock(
    private val service: RoomService,
    private val impl: M800ConversationManagerImpl,
    private val roomId: String,
    private val apiThrowable: Ref.ObjectRef<Throwable?>
) {
    suspend operator fun invoke(deferred: CompletableDeferred<M800ConferenceDetail?>) {
        service.getConferenceStatus(impl.m800Context.provision.serviceId, roomId)
            .enqueue(GetConferenceDetailCallback(apiThrowable, deferred, impl.m800Context))
    }
}
