/*
 * Looks up the message stored at exactly ts by passing ts as both the start and end time with a
 * limit of 1. It completes the deferred with that list, which may be empty, or fails it with the
 * callback's error.
 */
package com.m800.sdk.message.internal.sync

import com.m800.sdk.core.internal.M800SortType
import com.m800.sdk.core.internal.room.M800Room
import com.m800.sdk.core.internal.room.history.M800HistoryType
import com.m800.sdk.message.internal.content.M800MessageImpl
import java.util.Date
import kotlinx.coroutines.CompletableDeferred

private class SyncUpdatedMessageList(
    private val manager: M800MessageSyncManagerImpl,
    private val room: M800Room,
    private val type: M800HistoryType?,
    private val ts: Date,
) {
    operator fun invoke(deferred: CompletableDeferred<List<M800MessageImpl>>) {
        manager.mMessageHistory
            .getMessages(room, type?.let { setOf(it) }, M800SortType.ASCENDING, ts, ts, 1) { list, throwable ->
                if (throwable != null) {
                    deferred.completeExceptionally(throwable)
                } else {
                    deferred.complete(list.orEmpty())
                }
            }
    }
}
