/*
 * Requests call info for one conference id and passes the reply to GetConferenceCallInfoCallback,
 * which completes the untyped deferred and stores any error in apiThrowable. Unlike the other
 * blocks, it sends no serviceId.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.network.service.RoomService

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CompletableDeferred

internal class GetConferenceCallInfoBlock(
    private val service: RoomService,
    private val conferenceId: String,
    private val impl: M800ConversationManagerImpl,
    private val apiThrowable: Ref.ObjectRef<Throwable?>
) {
    suspend operator fun invoke(deferred: CompletableDeferred<Any?>) {
        service.getConferenceCallInfo(conferenceId).enqueue(GetConferenceCallInfoCallback(apiThrowable, deferred, impl.m800Context))
    }
}
