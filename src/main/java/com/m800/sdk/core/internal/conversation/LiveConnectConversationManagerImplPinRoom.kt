/*
 * Pins a chat room through the SDK conversation manager and suspends until that manager's callback
 * answers. It then reports the outcome to the caller's callback together with any error that was
 * recorded.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.service.data.RoomData
import com.m800.sdk.core.util.deferize
import kotlin.jvm.internal.Ref

internal suspend fun LiveConnectConversationManagerImpl.pinRoom(
        request: RoomData.PinChatRoomRequest,
        callback: (Boolean, Throwable?) -> Unit) {
    // Holds the error reported by the pin request so it can be handed to the callback
    val error = Ref.ObjectRef<Throwable?>()
    val success = deferize<Boolean> {
        // Turns the callback-style pin call into a deferred value, which await() suspends on.
        m800Sdk.conversationManager.pinRoom(request) pinRoomResponseCallback@ { success: Boolean?, throwable: Throwable? ->
            if (success != null) {
                complete(success)
            }
            throwable?.let {
                // Keeps the throwable so it can be passed to the callback alongside the flag.
                error.element = it
                completeExceptionally(it)
                return@pinRoomResponseCallback
            }
            // Reached whenever no throwable arrives. For a response with neither a flag nor a
            // throwable, this INVALID_DATA "No result" error is the outcome.
            completeExceptionally(M800ApiErrorException(M800Error.INVALID_DATA, "No result"))
        }
    }.await()
    // Runs only when await() returns a flag rather than throwing.
    callback.invoke(success, error.element)
}
