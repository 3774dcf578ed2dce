/*
 * Pairs one message row with its file rows, which Room fills by matching the message ID column in
 * both tables. The secondary constructor builds both parts from an M800Message. It passes a null
 * file list, not the empty default, when fileInfoList is null.
 */
package com.m800.sdk.message.internal.persistence.database.model

import androidx.room.Embedded
import androidx.room.Relation
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.message.internal.persistence.database.table.COLUMN_ID_MESSAGE
import com.m800.sdk.message.internal.persistence.database.table.FileData
import com.m800.sdk.message.internal.persistence.database.table.MessageData

data class MessageWithFileData(
    @Embedded
    val messageData: MessageData,
    @Relation(parentColumn = COLUMN_ID_MESSAGE, entityColumn = COLUMN_ID_MESSAGE)
    val fileList: List<FileData>? = emptyList()
) {
    constructor(message: M800Message) : this(
        MessageData(message),
        message.fileInfoList?.map { FileData(message, it) }
    )
}
