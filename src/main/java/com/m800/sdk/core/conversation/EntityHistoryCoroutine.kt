/*
 * Fetches the history of one entity and delivers it through callback instead of a return value.
 * run looks up the room service on the owner. If there is none, it reports INVALID_DATA straight
 * away. Otherwise it enqueues getEntityHistory and leaves the reply to EntityHistoryCallback,
 * which calls callback on this object.
 */
package com.m800.sdk.core.conversation

import com.m800.sdk.core.M800SortType
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.room.history.M800History
import com.m800.sdk.core.room.history.M800HistoryType
import com.m800.sdk.core.util.LiveConnectDateUtil

import java.util.Date

internal class EntityHistoryCoroutine(
        private val owner: M800ConversationManagerImpl,
        val callback: (histories: List<M800History>?, throwable: Throwable?) -> Unit,
        private val eId: String,
        private val limit: Int?,
        private val type: M800HistoryType?,
        private val start: Date?,
        private val end: Date,
        private val sortType: M800SortType?) {

    suspend fun run() {
        val service = owner.getRoomService()

        service?.let {
            val call = service.getEntityHistory(eId,
                    null,
                    null,
                    limit,
                    type?.value,
                    null,
                    start?.let { LiveConnectDateUtil.toIso8601(it) },
                    LiveConnectDateUtil.toIso8601(end),
                    sortType?.value,
                    null)
            call.enqueue(EntityHistoryCallback(
                    parent = this,
                    m800Context = owner.m800Context))
        } ?: run {
            callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
        }
    }
}
