/*
 * Starts creating a conference from an existing room under the provision's boss service id.
 * CreateConferenceConversationRoomCallback later turns the reply into an M800Room or null and
 * records any error in apiThrowable.
 */
package com.m800.sdk.core.conversation

import com.m800.sdk.core.network.service.RoomService
import com.m800.sdk.core.network.service.data.RoomData
import com.m800.sdk.core.room.M800Room
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

internal class CreateConferenceConversationRoom(
    val manager: M800ConversationManagerImpl,
    private val service: RoomService,
    private val originalRoomId: String,
    private val request: RoomData.ConferenceCreateRequest,
    val apiThrowable: Ref.ObjectRef<Throwable?>
) {

    /**
     * Returns immediately; the deferred is completed later by the callback, not here.
     */
    fun execute(deferred: CompletableDeferred<M800Room?>) {
        service.createConference(
            manager.m800Context.provision.bossServiceId,
            originalRoomId,
            request
        ).enqueue(CreateConferenceConversationRoomCallback(this, deferred, manager.m800Context))
    }
}
