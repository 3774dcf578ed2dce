/*
 * Asks the room service to remove kickEid from the conference of originalRoomId under the
 * provision's boss service id. It enqueues KickFromConferenceCallback, which reports the result
 * through the deferred and apiThrowable.
 */
package com.m800.sdk.core.conversation

import com.m800.sdk.core.network.service.RoomService

import kotlinx.coroutines.CompletableDeferred

import kotlin.jvm.internal.Ref

class KickFromConferenceCoroutine(
        private val owner: M800ConversationManagerImpl,
        private val service: RoomService,
        private val originalRoomId: String,
        private val kickEid: String,
        val apiThrowable: Ref.ObjectRef<Throwable?>) {

    fun run(deferred: CompletableDeferred<Boolean>) {
        // The arguments are positional: service id, room id, then the entity to remove.
        val call = service.kickFromConference(owner.m800Context.provision.bossServiceId,
                originalRoomId, kickEid)
        call.enqueue(KickFromConferenceCallback(parent = this,
                deferred = deferred,
                m800Context = owner.m800Context))
    }
}
