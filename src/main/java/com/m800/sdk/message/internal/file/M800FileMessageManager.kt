/*
 * Fetches the file messages of a room, filtered by time range, file types and count, with the
 * option to fetch from the server.
 */
package com.m800.sdk.message.internal.file

import com.m800.sdk.core.internal.M800SortType
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.M800Room
import java.util.Date

/**
 * See [M800FileMessageManagerImpl].
 */
internal interface M800FileMessageManager {
    /**
     * Results come through the callback with either a list or a Throwable; startTime, endTime and
     * order may be null.
     */
    suspend fun getFileMessages(room: M800Room, order: M800SortType?, startTime: Date?, endTime: Date?, limit: Int, fetchRemote: Boolean, fileType: Set<M800Message.FileInfo.FileType>, callback: (List<M800Message>?, Throwable?) -> Unit)
}
