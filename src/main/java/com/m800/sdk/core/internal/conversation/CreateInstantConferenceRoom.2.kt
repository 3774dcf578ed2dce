package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.network.service.RoomService
import com.m800.sdk.core.internal.network.service.data.RoomData
import com.m800.sdk.core.internal.room.M800Room
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

/**
 * Unlike the conversation variant, this takes no source room id and sends only the service id and
 * request body.
 */
internal fun CreateInstantConferenceRoom(
    deferred: CompletableDeferred<M800Room?>,
    roomService: RoomService,
    manager: M800ConversationManagerImpl,
    data: RoomData.ConferenceCreateRequest,
    apiThrowable: Ref.ObjectRef<Throwable?>
) {
    // Queued asynchronously; wait on deferred before reading apiThrowable.
    roomService.createInstantConference(
        manager.m800Context.provision.serviceId, data
    ).enqueue(
        CreateInstantConferenceRoomCallback(
            apiThrowable, deferred, manager, manager.m800Context
        )
    )
}
