/*
 * Requests call info for one conference id from the room service without waiting for it. The reply
 * goes to a ConferenceCallInfoCallback, which is given this object as parent so it can reach
 * apiThrowable.
 */
package com.m800.sdk.core.conversation

import com.m800.sdk.core.network.service.RoomService

import kotlinx.coroutines.CompletableDeferred

import kotlin.jvm.internal.Ref

internal class ConferenceCallInfoCoroutine(
        private val owner: M800ConversationManagerImpl,
        private val service: RoomService,
        private val conferenceId: String,
        val apiThrowable: Ref.ObjectRef<Throwable?>) {

    fun run(deferred: CompletableDeferred<Any?>) {

        // enqueue returns at once, so run never blocks; the deferred is handed to the callback,
        // and callers must await it to get the result.
        service.getConferenceCallInfo(conferenceId)
                .enqueue(ConferenceCallInfoCallback(
                        parent = this,
                        deferred = deferred,
                        m800Context = owner.m800Context))
    }
}
