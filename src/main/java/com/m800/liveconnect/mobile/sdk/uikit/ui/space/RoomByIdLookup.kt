package com.m800.liveconnect.mobile.sdk.uikit.ui.space

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

/**
 * Looks up a room in the core registered under coreId and hands it back through a deferred.
 */
class RoomByIdLookup(private val coreId: String, private val roomId: String) :
    suspend (CompletableDeferred<LiveConnectRoom?>) -> Unit {

    override suspend fun invoke(deferred: CompletableDeferred<LiveConnectRoom?>) {
        // If no core exists for coreId or it has no room manager, the deferred is completed with
        // null.
        val core = LiveConnectCore.getInstance(coreId)
        // The callback's second argument is ignored; whatever room comes back, including null,
        // completes the deferred.
        core?.roomManager?.getRoomById(roomId) { room, _ ->
            deferred.complete(room)
        } ?: deferred.complete(null)
    }
}
