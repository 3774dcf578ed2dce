/*
 * Sends a dry-run instant conference request that carries only the provision's boss service id.
 * Its callback records any error and completes the deferred with true for a reply code of 0.
 */
package com.m800.sdk.core.conversation

import com.m800.sdk.core.network.service.RoomService
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

internal class CreateInstantConferenceWithDryRunResult(
    val manager: M800ConversationManagerImpl,
    private val service: RoomService,
    val apiThrowable: Ref.ObjectRef<Throwable?>
) {

    /**
     * Unlike the room-based dry run, no room id is passed.
     */
    fun execute(deferred: CompletableDeferred<Boolean>) {
        service.createInstantConferenceWithDryRun(
            manager.m800Context.provision.bossServiceId
        ).enqueue(CreateInstantConferenceWithDryRunResultCallback(this, deferred, manager.m800Context))
    }
}
