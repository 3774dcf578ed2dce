/*
 * Sends a request that invites participants to the conference of one original room, scoped by the
 * provision's boss service id. The reply goes to InviteToConferenceCallback, which completes the
 * deferred with a success flag and stores any error in apiThrowable.
 */
package com.m800.sdk.core.conversation

import com.m800.sdk.core.network.service.RoomService
import com.m800.sdk.core.network.service.data.RoomData

import kotlinx.coroutines.CompletableDeferred

import kotlin.jvm.internal.Ref

class InviteToConferenceCoroutine(
        private val owner: M800ConversationManagerImpl,
        private val service: RoomService,
        private val originalRoomId: String,
        private val request: RoomData.ConferenceParticipantsRequest,
        val apiThrowable: Ref.ObjectRef<Throwable?>) {

    /**
     * Returns once the call is enqueued; await the deferred for the outcome.
     */
    fun run(deferred: CompletableDeferred<Boolean>) {

        val call = service.inviteToConference(bossServiceId = owner.m800Context.provision.bossServiceId,
                originalRoomId = originalRoomId,
                request = request)
        call.enqueue(InviteToConferenceCallback(
                parent = this,
                deferred = deferred,
                m800Context = owner.m800Context))
    }
}
