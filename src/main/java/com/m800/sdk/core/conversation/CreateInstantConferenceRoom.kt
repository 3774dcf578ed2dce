/*
 * Starts creating an instant conference that is not tied to an existing room, under the
 * provision's boss service id. CreateInstantConferenceRoomCallback later turns the reply into an
 * M800Room or null and fills apiThrowable.
 */
package com.m800.sdk.core.conversation

import com.m800.sdk.core.network.service.RoomService
import com.m800.sdk.core.network.service.data.RoomData
import com.m800.sdk.core.room.M800Room
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

internal class CreateInstantConferenceRoom(
    val manager: M800ConversationManagerImpl,
    private val service: RoomService,
    private val request: RoomData.ConferenceCreateRequest,
    val apiThrowable: Ref.ObjectRef<Throwable?>
) {

    /**
     * Enqueues and returns; callers must await the deferred before reading apiThrowable.
     */
    fun execute(deferred: CompletableDeferred<M800Room?>) {
        service.createInstantConference(
            manager.m800Context.provision.bossServiceId,
            request
        ).enqueue(CreateInstantConferenceRoomCallback(this, deferred, manager.m800Context))
    }
}
