/*
 * Sends a dry-run conference creation request for an existing room under the provision's boss
 * service id. Its callback stores any error in apiThrowable and completes the deferred with true
 * only for a reply code of 0.
 */
package com.m800.sdk.core.conversation

import com.m800.sdk.core.network.service.RoomService
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

internal class CreateConferenceConversationWithDryRunResult(
    val manager: M800ConversationManagerImpl,
    private val service: RoomService,
    private val originalRoomId: String,
    val apiThrowable: Ref.ObjectRef<Throwable?>
) {

    /**
     * Only the boss service id and room id are sent; no request body is built.
     */
    fun execute(deferred: CompletableDeferred<Boolean>) {
        service.createConferenceWithDryRun(
            manager.m800Context.provision.bossServiceId,
            originalRoomId
        ).enqueue(CreateConferenceConversationWithDryRunResultCallback(this, deferred, manager.m800Context))
    }
}
