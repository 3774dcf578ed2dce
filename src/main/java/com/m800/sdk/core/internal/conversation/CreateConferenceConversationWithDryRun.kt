/*
 * Sends a dry-run conference creation for an existing room.
 * CreateConferenceConversationWithDryRunCallback then completes deferred with whether the server
 * answered code 0.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.network.service.RoomService
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

internal fun CreateConferenceConversationWithDryRun(
    deferred: CompletableDeferred<Boolean?>,
    roomService: RoomService,
    manager: M800ConversationManagerImpl,
    originalRoomId: String,
    apiThrowable: Ref.ObjectRef<Throwable?>
) {
    // Unlike the real creation request, no request body is sent.
    roomService.createConferenceWithDryRun(
        manager.m800Context.provision.serviceId, originalRoomId
    ).enqueue(
        CreateConferenceConversationWithDryRunCallback(
            apiThrowable, deferred, manager.m800Context
        )
    )
}
