/*
 * Declares suspending message-sync operations: history, missed, translated, updated and pinned
 * syncs take untyped string-keyed maps, received and sent syncs take one message object, and
 * current-room syncs take no arguments or room query parameters.
 */
package com.m800.sdk.message.internal.sync

import com.m800.sdk.core.internal.M800SortType
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.M800Room
import java.util.Date

internal interface M800MessageSyncManager {
    suspend fun syncHistoryMessage(data: Map<String, Any>)

    suspend fun syncMissedMessage(data: Map<String, Any>)

    suspend fun syncReceivedMessage(message: M800Message)

    suspend fun syncSentMessage(message: M800Message)

    suspend fun syncTranslatedMessage(data: Map<String, Any>)

    suspend fun syncUpdatedMessage(data: Map<String, Any>)

    suspend fun syncPinnedMessage(data: Map<String, Any>)

    suspend fun syncAllCurrentRoomMessage()

    /**
     * The content-type set, start time and end time are nullable, so callers may pass null for any
     * of them.
     */
    suspend fun syncCurrentRoomMessageWhenLoadMessages(
        room: M800Room,
        order: M800SortType,
        type: Set<M800Message.ContentType>?,
        startTime: Date?,
        endTime: Date?,
        limit: Int
    )
}
