/*
 * Looks up the rooms that a list of messages belongs to and hands them back through a
 * caller-supplied deferred instead of a return value.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.globalsearch

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

internal class GlobalSearchUtilsPrepareSharedFileListRoomList(
    private val serviceName: String,
    private val list: List<M800Message>
) {
    suspend operator fun invoke(deferred: CompletableDeferred<List<LiveConnectRoom>?>) {
        // Messages without a room ID are skipped, and repeated IDs are not removed.
        val listRoomId = list.mapNotNull { it.roomID }
        // The repository callback hands the loaded rooms over to the deferred
        RoomRepository.getRooms(serviceName, listRoomId, true) { roomList, _ -> deferred.complete(roomList) }
    }
}
