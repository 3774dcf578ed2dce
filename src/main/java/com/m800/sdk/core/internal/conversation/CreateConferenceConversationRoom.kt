/*
 * Starts the asynchronous request that creates a conference from an existing room.
 * CreateConferenceConversationRoomCallback receives the outcome, completes deferred with the room
 * or null, and stores any error in apiThrowable.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.network.service.RoomService
import com.m800.sdk.core.internal.network.service.data.RoomData
import com.m800.sdk.core.internal.room.M800Room
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

internal fun CreateConferenceConversationRoom(
    deferred: CompletableDeferred<M800Room?>,
    roomService: RoomService,
    manager: M800ConversationManagerImpl,
    originalRoomId: String,
    data: RoomData.ConferenceCreateRequest,
    apiThrowable: Ref.ObjectRef<Throwable?>
) {
    // The service id comes from the manager's provision. The callback writes apiThrowable before
    // completing deferred, so a caller that awaits deferred can then read the error.
    roomService.createConference(
        manager.m800Context.provision.serviceId, originalRoomId, data
    ).enqueue(
        CreateConferenceConversationRoomCallback(
            apiThrowable, deferred, manager, manager.m800Context
        )
    )
}
