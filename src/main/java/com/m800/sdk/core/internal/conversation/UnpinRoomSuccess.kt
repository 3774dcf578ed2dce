/*
 * Enqueues RoomService.unpinRoom for requestRoomId with the given request and returns immediately.
 * UnpinRoomCallback gets apiThrowable and deferredResult, so the awaiting caller receives the
 * Boolean outcome and any error.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.network.service.RoomService
import com.m800.sdk.core.internal.network.service.data.RoomData

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CompletableDeferred

internal suspend fun unpinRoomSuccess(
    roomService: RoomService,
    requestRoomId : String,
    request: RoomData.PinChatRoomRequest,
    impl: M800ConversationManagerImpl,
    apiThrowable : Ref.ObjectRef<Throwable?>,
    deferredResult : CompletableDeferred<Boolean?>
) {
    roomService.unpinRoom(
        requestRoomId,
        request,
    ).enqueue(UnpinRoomCallback(apiThrowable,deferredResult,impl.m800Context))

}
