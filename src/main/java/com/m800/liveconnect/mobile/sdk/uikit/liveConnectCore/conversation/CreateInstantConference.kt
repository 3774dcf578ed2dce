/*
 * Starts an instant conference with the given subject through the SDK conversation manager and
 * suspends until its callback answers. It then wraps the returned M800Room in M800RoomFacade and
 * builds a LiveConnectRoomImpl with createRoom. That room, or any thrown error, goes to the
 * caller's callback.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.conversation

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.room.LiveConnectRoomImpl
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.facade.impl.M800RoomFacade
import com.m800.sdk.core.room.M800Room
import com.m800.sdk.core.util.deferize

internal suspend fun LiveConnectConversationManagerImpl.createInstantConference(
    subject: String,
    callback: (LiveConnectRoomImpl?, Throwable?) -> Unit
) = try {
    val newLiveRoom = deferize {
        m800Sdk.conversationManager.createInstantConference(subject) { room: M800Room?, error: Throwable? ->
            error?.let { completeExceptionally(it) }
            // A null room with no error becomes an INVALID_DATA failure, so a missing room reaches
            // the caller as an error.
            room?.let {
                complete(createRoom(M800RoomFacade(it)))
            } ?: completeExceptionally(LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "No result"))
        }
    }.await()
    callback(newLiveRoom, null)
} catch (error: Throwable) {
    callback(null, error)
}
