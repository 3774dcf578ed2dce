/*
 * Looks up the rooms behind the filtered messages and passes them to a deferred for the caller to
 * await.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.globalsearch

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

internal class MessageRoomListCoroutine(
    private val serviceName: String,
    private val filteredMessageList: List<M800Message>
) {
    suspend operator fun invoke(deferred: CompletableDeferred<List<LiveConnectRoom>?>) {
        // Null room IDs are dropped, so fewer rooms than messages can come back.
        RoomRepository.getRooms(
            serviceName, filteredMessageList.mapNotNull { it.roomID }, true
        ) { rooms, error ->
            error?.let { logger.errorException("LC#CompletableDeferred", "prepareMessageList, getRooms error", it) }

            // The deferred is completed after any error is logged, with the returned list or null,
            // so the awaiting caller resumes.
            deferred.complete(rooms)
        }
    }
}
