/*
 * Turns a callback-based room-manager query into a blocking call: onExecute holds the calling
 * thread in runBlocking while it awaits the deferred value that the queryOrCreateThreadRoom
 * callback completes. The query uses the original message's room ID and message ID. Any exception
 * thrown along the way, including a null original message, yields a Result with a null room.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.LiveConnectRoomManager
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.runBlocking

class CreateThreadRoomInteractor(moduleManager: ChatModuleManager) :
    MessageTaskInteractor<CreateThreadRoomInteractor.Param, CreateThreadRoomInteractor.Result>(moduleManager) {

    class Param(val originalMessage: M800Message?)
    class Result(val room: LiveConnectRoom?)

    private val TAG = CreateThreadRoomInteractor::class.java.simpleName
    private val mRoomManager: LiveConnectRoomManager = moduleManager.chatModule.roomManager

    override fun onExecute(param: Param): Result {
        return runBlocking {
            try {
                val room = deferize<LiveConnectRoom?> {
                    // A null roomID or messageID is passed as an empty string rather than stopping
                    // the query.
                    mRoomManager.queryOrCreateThreadRoom(
                        param.originalMessage!!.roomID.orEmpty(),
                        param.originalMessage.messageID.orEmpty()
                    ) { room, e ->
                        if (e != null) {
                            logger.errorException(
                                TAG,
                                "onExecute queryOrCreateThreadRoom error", e
                            )
                        }
                        // complete is called even when e is non-null, so an error reported through
                        // the callback is only logged and still completes with the room the
                        // callback supplied, which may be null.
                        complete(room)
                    }

                }.await()
                Result(room)
            } catch (e: Exception) {
                // Reached when the query throws, for example when originalMessage is null.
                logger.errorException(TAG, "create thread room error", e)
                Result(null)
            }
        }
    }
}
