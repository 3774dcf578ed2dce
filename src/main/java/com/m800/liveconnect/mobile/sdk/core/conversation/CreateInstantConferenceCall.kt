/*
 * Creates an instant conference with the given subject through the conversation manager and waits
 * for its callback inside the suspending run(). It then hands the caller a room built by the
 * manager, or the caught error, through one callback.
 */
package com.m800.liveconnect.mobile.sdk.core.conversation

import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectApiErrorException
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectError
import com.m800.liveconnect.mobile.sdk.core.facade.impl.M800RoomFacade
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoomImpl
import com.m800.liveconnect.mobile.sdk.core.util.deferize

private class CreateInstantConferenceCall(
        private val manager: LiveConnectConversationManagerImpl,
        private val subject: String,
        private val callback: (LiveConnectRoomImpl?, Throwable?) -> Unit) {
    suspend fun run() {
        try {
            val result = deferize<LiveConnectRoomImpl> {
                manager.m800Sdk.conversationManager.createInstantConference(subject) { conversation, error ->
                    if (null != error) {
                        completeExceptionally(error)
                    }

                    if (null != conversation) {
                        // The conversation is wrapped in M800RoomFacade so that manager.createRoom
                        // can turn it into a LiveConnectRoomImpl.
                        complete(manager.createRoom(M800RoomFacade(conversation)))
                    } else {
                        // A callback that gives no conversation is turned into an INVALID_DATA
                        // error, so a missing room still reaches the caller as a failure.
                        completeExceptionally(LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "No result"))
                    }
                }
            }.await()

            callback(result, null)
        } catch (error: Throwable) {
            callback(null, error)
        }
    }
}
