package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.room.LiveConnectRoom

import kotlin.jvm.internal.Ref

import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CompletableDeferred

internal fun fetchRoomsByIds(
    manager: LiveConnectConversationManagerImpl,
    ids: List<String>,
    throwableCallback: Ref.ObjectRef<Throwable?>,
    deferred: CompletableDeferred<List<LiveConnectRoom>?>
) {
    // Results arrive through the refs and deferred given here, not as a return value.
    manager.getRoomByIds(ids, RoomsResultCallback(deferred, throwableCallback))
}

/**
 * Fetches the rooms chunk by chunk, one request at a time. The first failing chunk ends the fetch
 * and only its error is reported; otherwise the rooms of all chunks are reported in chunk order.
 */
internal suspend fun getConversationByIdsJob(
    chunks: List<List<String>>,
    manager: LiveConnectConversationManagerImpl,
    setError: (Throwable?) -> Unit,
    setRooms: (List<LiveConnectRoom>) -> Unit
) {
    val rooms = mutableListOf<LiveConnectRoom>()
    for (ids in chunks) {
        val throwable = Ref.ObjectRef<Throwable?>()
        val chunkRooms = deferize<List<LiveConnectRoom>?> {
            fetchRoomsByIds(manager, ids, throwable, this)
        }.await()
        if (throwable.element != null) {
            setError(throwable.element)
            return
        }
        chunkRooms?.let { rooms.addAll(it) }
    }
    setRooms(rooms)
}

internal fun getConversationByIdsResult(
    callback: (rooms: List<LiveConnectRoom>?, throwable: Throwable?) -> Unit,
    rooms: List<LiveConnectRoom>,
    error: Throwable?
) {
    callback(rooms, error)
}
