/*
 * Sends the pin-room request through the SDK conversation manager. PinRoomCallback records any
 * error in the holder and completes the deferred with true or false for the awaiting caller.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.network.service.data.RoomData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

internal suspend fun LiveConnectConversationManagerImpl.pinRoomSuccessCoroutine(
        request: RoomData.PinChatRoomRequest,
        apiThrowable: Ref.ObjectRef<Throwable>,
        deferred: CompletableDeferred<Boolean>
) {
    m800Sdk.conversationManager.pinRoom(request, PinRoomCallback(apiThrowable, deferred))
}
