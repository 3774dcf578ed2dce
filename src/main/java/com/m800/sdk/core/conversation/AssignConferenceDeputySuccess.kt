/*
 * Sends the request that assigns a deputy in a conference room, using the provision's boss service
 * id, and hands the reply to AssignConferenceDeputyCallback, which fills apiThrowable and then
 * completes the deferred.
 */
package com.m800.sdk.core.conversation

import com.m800.sdk.core.network.service.RoomService
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

internal class AssignConferenceDeputySuccess(
    val manager: M800ConversationManagerImpl,
    private val service: RoomService,
    private val originalRoomId: String,
    private val eId: String,
    val apiThrowable: Ref.ObjectRef<Throwable?>
) {
    /**
     * Only enqueues and returns at once; callers await the deferred, then read apiThrowable for
     * the cause of a false result.
     */
    fun execute(deferred: CompletableDeferred<Boolean>) {
        service.assignConferenceDeputy(manager.m800Context.provision.bossServiceId, originalRoomId, eId)
            .enqueue(AssignConferenceDeputyCallback(this, deferred, manager.m800Context))
    }
}
