/*
 * Holds a chat summary's result, status, type and error code as nullable columns. The secondary
 * constructor fills them field by field from an M800Message.ChatSummaryInfo, with its summaryType
 * stored as type.
 */
package com.m800.sdk.message.internal.persistence.database.table

import androidx.room.ColumnInfo
import com.m800.sdk.core.internal.message.M800Message

data class ChatSummaryInfoData(
    @ColumnInfo(name = COLUMN_CHAT_SUMMARY_RESULT)
    val result: String?,
    @ColumnInfo(name = COLUMN_CHAT_SUMMARY_STATUS)
    val status: M800Message.ChatSummaryStatus?,
    @ColumnInfo(name = COLUMN_CHAT_SUMMARY_TYPE)
    val type: M800Message.ChatSummaryType?,
    @ColumnInfo(name = COLUMN_CHAT_SUMMARY_ERROR_CODE)
    val errorCode: Int?
) {
    constructor (chatSummary: M800Message.ChatSummaryInfo) : this(
        chatSummary.result,
        chatSummary.status,
        chatSummary.summaryType,
        chatSummary.errorCode
    )
}
