/*
 * Fetches one room by id from RoomRepository for the current service and returns it wrapped in
 * Result. The repository's callback is bridged to a deferred that runBlocking awaits, so the
 * calling thread waits for the answer. Any failure ends as Result(null), the same as a missing
 * room.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogTag
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

class LoadRoomInteractor(moduleManager: ChatModuleManager) :
    MessageTaskInteractor<
        LoadRoomInteractor.Param,
        LoadRoomInteractor.Result,
        >(moduleManager) {

    class Param(val roomId: String)

    class Result(val room: LiveConnectRoom?)

    private val mContext: Context = moduleManager.context

    override fun onExecute(param: Param): Result = runBlocking {
        try {
            val dt = deferize<LiveConnectRoom?> {
                val serviceName = getCurrentServiceName(mContext)
                RoomRepository.getRoom(
                    serviceName,
                    param.roomId,
                    true,
                ) { room, e ->
                    if (e != null) {
                        // Callback errors are only logged; complete still runs below with whatever
                        // room arrived, possibly null.
                        getLogger().errorException(
                            "LC#" + CompletableDeferred::class.getLogTag(),
                            "onExecute, getRoom error",
                            e,
                        )
                    }
                    complete(room)
                }
            }

            // Suspends until the callback calls complete.
            val liveRoom = dt.await()
            Result(liveRoom)
        } catch (e: Exception) {
            getLogger().errorException(
                "LC#" + CoroutineScope::class.getLogTag(),
                "load room error", e
            )
            Result(null)
        }
    }
}
