/*
 * Describes the op content of a system event: the history type and record it targets, when it was
 * created, its raw content map and an optional chat summary.
 */
package com.m800.sdk.message.internal.content

import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.history.M800HistoryType
import java.util.Date

interface SystemOpContent {
    fun getType(): M800HistoryType
    fun getId(): String?
    fun getRoomId(): String
    fun getMessageSeq(): Long
    fun getConferenceId(): String?
    fun getCreatedTime(): Date
    fun getContentMap(): Map<String, Any>
    fun getSummaryInfo(): M800Message.ChatSummaryInfo?
}
