/*
 * Provides two ways to read a room's messages, and both report through a callback instead of a
 * return value. getMessages can first sync from the server through the sync manager. It then reads
 * the local store through the data manager, trims by sequence and limit in memory, and turns any
 * exception into a (null, error) callback. getRemoteMessages passes the request to the message
 * history component and drops excluded outgoing statuses from whatever that component returns.
 */
package com.m800.sdk.message.internal.repository

import com.m800.sdk.core.internal.M800SortType
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.M800Room
import com.m800.sdk.message.internal.dependency.M800DIContainer
import com.m800.sdk.message.internal.history.genMessageContentType
import com.m800.sdk.message.internal.history.getHistoryType
import java.util.Date

/**
 * Local reads come from the message store. With fetchRemote, the room's messages in the range are
 * first synced from the server into the store, so the local read includes them.
 */
internal class M800MessageRepositoryImpl(mDIContainer: M800DIContainer) : M800MessageRepository {
    private val TAG = "M800MessageRepositoryImpl"
    /**
     * The four collaborators are taken from the container once, when the repository is built, and
     * every call below uses those same instances.
     */
    private val mLogger = mDIContainer.getLogger()
    private val mMessageDataManager = mDIContainer.getMessageDataManager()
    private val mMessageSyncManager = mDIContainer.getMessageSyncManager()
    private val mMessageHistory = mDIContainer.getMessageHistory()

    /**
     * fromSeq, when set, leaves out the messages up to that sequence in the reading direction.
     * allowExceedLimit reads every message in the range instead of at most limit.
     */
    override suspend fun getMessages(
        room: M800Room,
        order: M800SortType?,
        type: Set<M800Message.ContentType>?,
        excludeOutgoingStatus: Set<M800Message.OutgoingStatus>?,
        startTime: Date?,
        endTime: Date?,
        limit: Int,
        fromSeq: Long?,
        fetchRemote: Boolean,
        allowExceedLimit: Boolean,
        callback: (List<M800Message>?, Throwable?) -> Unit
    ) {
        mLogger.i(TAG, "getMessages roomId: ${room.id}, order: $order, startTime: $startTime, endTime: $endTime, " +
                "limit: $limit, fromSeq: $fromSeq, fetchRemote: $fetchRemote, allowExceedLimit: $allowExceedLimit")
        try {
            if (fetchRemote) {
                // The sync runs before the local query so that rows it writes are part of the
                // read; the sync gets ASCENDING when order is null, while the local query below
                // gets the null order as it is.
                mMessageSyncManager.syncCurrentRoomMessageWhenLoadMessages(
                    room, order ?: M800SortType.ASCENDING, type, startTime, endTime, limit
                )
            }
            // A null order counts as not descending, so the fromSeq filter below then keeps higher
            // sequences.
            val isDescending = order == M800SortType.DESCENDING
            // With fromSeq set, the query is uncapped because the limit is applied after
            // filtering; for example, with limit 20 and fromSeq 100 ascending, a capped read could
            // return only sequences up to 100 and the filter would leave nothing.
            val localMessages = mMessageDataManager.queryFullMessageListByDate(
                room.id, type, excludeOutgoingStatus, order, startTime, endTime,
                if (allowExceedLimit || fromSeq != null) Int.MAX_VALUE else limit
            ) ?: emptyList()
            val messages = if (fromSeq == null) {
                localMessages
            } else {
                localMessages.filter { message ->
                    val seq = message.sequence ?: return@filter true
                    // fromSeq itself is excluded: with fromSeq 5 and sequences 3 to 7, ascending
                    // keeps 6 and 7, descending keeps 4 and 3.
                    if (isDescending) seq < fromSeq else seq > fromSeq
                }.let { if (allowExceedLimit) it else it.take(limit) }
            }
            callback(messages, null)
        } catch (e: Exception) {
            // Exceptions from the sync, the query or the filtering all end here and reach the
            // caller as (null, e).
            mLogger.errorException(TAG, "getMessages error", e)
            callback(null, e)
        }
    }

    /**
     * Reads the server's history only; nothing is stored.
     */
    override suspend fun getRemoteMessages(
        room: M800Room,
        order: M800SortType?,
        type: Set<M800Message.ContentType>?,
        excludeOutgoingStatus: Set<M800Message.OutgoingStatus>?,
        startTime: Date?,
        endTime: Date?,
        limit: Int,
        callback: (List<M800Message>?, Throwable?) -> Unit
    ) {
        mLogger.i(TAG, "getRemoteMessages roomId: ${room.id}, order: $order, startTime: $startTime, endTime: $endTime, limit: $limit")
        // Content types with no history type are dropped from the set, and a null set stays null;
        // the raw set also goes to genMessageContentType. Errors come only through the history
        // callback, since nothing here catches them, and a null message list stays null after
        // filtering.
        mMessageHistory.getMessages(
            room,
            type?.mapNotNull { it.getHistoryType() }?.toSet(),
            order,
            startTime,
            endTime,
            limit,
            genMessageContentType(type)
        ) { messages, throwable ->
            callback(
                messages?.filter { message ->
                    excludeOutgoingStatus == null || message.outgoingStatus !in excludeOutgoingStatus
                },
                throwable
            )
        }
    }
}
