/*
 * Sends the prepared hide-chat-room request to the unhide endpoint and hands the answer to
 * UnhideRoomCallback. That callback completes the receiver deferred and fills apiThrowable.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.network.service.RoomService
import com.m800.sdk.core.internal.network.service.data.RoomData

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CompletableDeferred

internal suspend fun CompletableDeferred<Boolean?>.unhideRoomAndComplete(
    service: RoomService,
    request: RoomData.HideChatRoomRequest,
    impl: M800ConversationManagerImpl,
    apiThrowable: Ref.ObjectRef<Throwable?>,
) {
    val deferred = this
    // The request is passed through unchanged, with no service id added here, unlike the
    // scheduled-conference calls.
    service.unhideRoom(request).enqueue(UnhideRoomCallback(apiThrowable, deferred, impl.m800Context))
}
