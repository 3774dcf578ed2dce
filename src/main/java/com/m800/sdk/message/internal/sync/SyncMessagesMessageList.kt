/*
 * Fetches one page of a room's history in ascending order between startTime and endTime, capped at
 * 30 messages, and settles the given deferred with the result or the error. startTime is a shared
 * Ref read at each call, so a caller can move it forward between pages.
 */
package com.m800.sdk.message.internal.sync

import com.m800.sdk.core.internal.M800SortType
import com.m800.sdk.core.internal.room.M800Room
import com.m800.sdk.message.internal.content.M800MessageImpl
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

private class SyncMessagesMessageList(
    private val manager: M800MessageSyncManagerImpl,
    private val room: M800Room,
    private val startTime: Ref.ObjectRef<Date?>,
    private val endTime: Date?,
) {
    operator fun invoke(deferred: CompletableDeferred<List<M800MessageImpl>>) {
        val limit = 30
        manager.mMessageHistory.getMessages(
            room,
            null,
            M800SortType.ASCENDING,
            startTime.element,
            endTime,
            limit
        ) { list, throwable ->
            if (throwable != null) {
                deferred.completeExceptionally(throwable)
            } else {
                // A null list is turned into an empty one, so callers awaiting the deferred never
                // get null.
                deferred.complete(list.orEmpty())
            }
        }
    }
}
