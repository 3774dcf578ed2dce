/*
 * Declares two suspend reads of a room's messages; each reports through a callback given either a
 * list or a throwable. Both filter by sort order, content type, excluded outgoing status, time
 * range and limit. Only getMessages also takes a starting sequence number and flags for fetching
 * remotely and allowing more results than the limit.
 */
package com.m800.sdk.message.internal.repository

import com.m800.sdk.core.internal.M800SortType
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.M800Room
import java.util.Date

/**
 * Reads the messages of a room, from the local store or from the server; see
 * [M800MessageRepositoryImpl].
 */
internal interface M800MessageRepository {
    suspend fun getMessages(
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
    )

    suspend fun getRemoteMessages(
        room: M800Room,
        order: M800SortType?,
        type: Set<M800Message.ContentType>?,
        excludeOutgoingStatus: Set<M800Message.OutgoingStatus>?,
        startTime: Date?,
        endTime: Date?,
        limit: Int,
        callback: (List<M800Message>?, Throwable?) -> Unit
    )
}
