/*
 * Starts a conference status request for one original room id, scoped by the provision's boss
 * service id. It enqueues a ConferenceDetailCallback that completes the caller's deferred and
 * records any error in apiThrowable.
 */
package com.m800.sdk.core.conversation

import com.m800.sdk.core.network.service.RoomService

import kotlinx.coroutines.CompletableDeferred

import kotlin.jvm.internal.Ref

internal class ConferenceDetailCoroutine(
        private val owner: M800ConversationManagerImpl,
        private val service: RoomService,
        private val originalRoomId: String,
        val apiThrowable: Ref.ObjectRef<Throwable?>) {

    /**
     * Returns as soon as the call is enqueued; the detail arrives through the deferred and is null
     * on error or on an empty reply.
     */
    fun run(deferred: CompletableDeferred<M800ConferenceDetailImpl?>) {
        val call = service.getConferenceStatus(bossServiceId = owner.m800Context.provision.bossServiceId,
                originalRoomId = originalRoomId)
        call.enqueue(ConferenceDetailCallback(
                parent = this,
                deferred = deferred,
                m800Context = owner.m800Context))
    }
}
