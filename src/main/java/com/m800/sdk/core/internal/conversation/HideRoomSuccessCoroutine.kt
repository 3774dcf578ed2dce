/*
 * Starts the hide-room call on the SDK conversation manager and wraps the shared error holder and
 * the deferred in a HideRoomResultCallback. The caller awaits that same deferred for the success
 * flag.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.network.service.data.RoomData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

internal suspend fun LiveConnectConversationManagerImpl.hideRoomSuccessCoroutine(
        request: RoomData.HideChatRoomRequest,
        apiThrowable: Ref.ObjectRef<Throwable>,
        deferred: CompletableDeferred<Boolean>
) {
    m800Sdk.conversationManager.hideRoom(
            request,
            HideRoomResultCallback(
                    apiThrowable,
                    deferred
            )
    )
}
