/*
 * Two ways to start an instant conference. The class calls the SDK conversation manager and
 * completes a deferred owned by the caller with a room built by the manager's createRoom. The
 * top-level function of the same name enqueues a request on RoomService. It leaves completing its
 * deferred, and recording any API error in apiThrowable, to CreateInstantConferenceRoomCallback.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.room.LiveConnectRoomImpl
import kotlinx.coroutines.CompletableDeferred
import com.m800.sdk.core.internal.network.service.RoomService
import com.m800.sdk.core.internal.network.service.data.RoomData
import com.m800.sdk.core.internal.room.M800Room
import kotlin.jvm.internal.Ref

internal class CreateInstantConferenceRoom(
        private val manager: LiveConnectConversationManagerImpl,
        private val subject: String,
) {

    suspend operator fun invoke(callbackSink: CompletableDeferred<LiveConnectRoomImpl>) {
       manager.m800Sdk.conversationManager.run {
            createInstantConference(subject) { result, e ->
                e?.let {
                    callbackSink.completeExceptionally(it)
                }
                // callbackSink keeps only its first completion, so an error e takes priority, and
                // the room or the INVALID_DATA "No result" failure that follows is then ignored.
                result?.let {
                    callbackSink.complete(manager.createRoom(it))
                } ?: callbackSink.completeExceptionally(
                    M800ApiErrorException(
                        M800Error.INVALID_DATA,
                        "No result"
                    )
                )
            }
        }
    }
}

internal fun CreateInstantConferenceRoom(
    deferred: CompletableDeferred<M800Room?>,
    roomService: RoomService,
    manager: M800ConversationManagerImpl,
    data: RoomData.ConferenceCreateRequest,
    apiThrowable: Ref.ObjectRef<Throwable?>
) {
    // The request is scoped by the provisioned service id, and this function returns once the call
    // is enqueued.
    roomService.createInstantConference(
        manager.m800Context.provision.serviceId, data
    ).enqueue(
        CreateInstantConferenceRoomCallback(
            apiThrowable, deferred, manager, manager.m800Context
        )
    )
}
