/*
 * Sends a dry-run request for an instant conference. CreateInstantConferenceWithDryRunCallback
 * later completes deferred with a success flag.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.network.service.RoomService
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

internal fun CreateInstantConferenceWithDryRun(
    deferred: CompletableDeferred<Boolean?>,
    roomService: RoomService,
    manager: M800ConversationManagerImpl,
    apiThrowable: Ref.ObjectRef<Throwable?>
) {
    // Only the provisioned service id is passed, since no existing room is involved.
    roomService.createInstantConferenceWithDryRun(
        manager.m800Context.provision.serviceId
    ).enqueue(
        CreateInstantConferenceWithDryRunCallback(
            apiThrowable, deferred, manager.m800Context
        )
    )
}
