/*
 * Fetches public spaces that match customKey, starting at offset, and hands them to a coroutine
 * through a caller-supplied deferred. The caller calls invoke and then awaits the deferred. Any
 * error is only logged.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.LiveConnectRoomManager
import kotlinx.coroutines.CompletableDeferred

internal class OpenSpaceRoomList(
        private val roomManager: LiveConnectRoomManager,
        private val customKey: String,
        private val offset: Int
) {
    /**
     * On an error the deferred is completed with an empty list, as the joined-space lookup does.
     */
    suspend operator fun invoke(deferred: CompletableDeferred<List<LiveConnectRoom>>) {
        // The lookup is callback-based, so invoke returns before the result arrives, and the
        // deferred is what the caller must await.
        roomManager.getPublicSpaceByCustomKey(customKey, 20, offset) { roomResults, roomExecption ->
            if (roomExecption != null) {
                // The log tag is built from CompletableDeferred's simple name.
                getLogger().e("LC#${CompletableDeferred::class.simpleName}", "get open space search result error : ${roomExecption.message}")
            }
            // A null result, with or without an error, becomes an empty list, so awaiting callers
            // never receive null.
            deferred.complete(roomResults.orEmpty())
        }
    }
}
