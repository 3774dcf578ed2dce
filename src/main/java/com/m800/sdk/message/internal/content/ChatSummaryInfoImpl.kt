/*
 * Gathers an AI summary's status, type, text and error code from four sources: a stored row, a
 * history record, a protobuf event and a push notification. The raw status and type numbers go
 * through ChatSummaryStatus.fromValue and ChatSummaryType.fromValue. Null numbers are first
 * replaced with 0. errorCode is always a non-null Int, with 0 when the source has none.
 */
package com.m800.sdk.message.internal.content

import com.im.v1.ChatSummary
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.history.M800IMSummaryHistory
import com.m800.sdk.message.internal.notification.NotificationData
import com.m800.sdk.message.internal.persistence.database.table.ChatSummaryInfoData

/**
 * The AI summary of a chat or call: its status, its kind, the summary text and the error code of
 * a failed summary.
 */
class ChatSummaryInfoImpl(
    override val status: M800Message.ChatSummaryStatus?,
    override val summaryType: M800Message.ChatSummaryType?,
    override val result: String?,
    override val errorCode: Int
) : M800Message.ChatSummaryInfo {

    /**
     * The stored row already holds the enums, so they are copied without conversion. Only a null
     * errorCode needs the 0 default.
     */
    constructor(chatSummaryInfoData: ChatSummaryInfoData) : this(
        chatSummaryInfoData.status,
        chatSummaryInfoData.type,
        chatSummaryInfoData.result,
        chatSummaryInfoData.errorCode ?: 0
    )

    /**
     * A null status or type becomes 0 before lookup, so fromValue decides what code 0 means.
     */
    constructor(summaryHistory: M800IMSummaryHistory) : this(
        M800Message.ChatSummaryStatus.fromValue(summaryHistory.status ?: 0),
        M800Message.ChatSummaryType.fromValue(summaryHistory.type ?: 0),
        summaryHistory.result,
        summaryHistory.errorCode ?: 0
    )

    /**
     * Protobuf exposes the raw enum numbers, so even unknown codes reach fromValue. The error code
     * is narrowed with toInt().
     */
    constructor(chatSummaryEvent: ChatSummary) : this(
        M800Message.ChatSummaryStatus.fromValue(chatSummaryEvent.statusValue),
        M800Message.ChatSummaryType.fromValue(chatSummaryEvent.typeValue),
        chatSummaryEvent.result,
        chatSummaryEvent.errorCode.toInt()
    )

    /**
     * Uses the same null-to-0 rule as the history constructor.
     */
    internal constructor(chatSummaryNotification: NotificationData.IMNotificationChatSummaryInfo) : this(
        M800Message.ChatSummaryStatus.fromValue(chatSummaryNotification.status ?: 0),
        M800Message.ChatSummaryType.fromValue(chatSummaryNotification.type ?: 0),
        chatSummaryNotification.result,
        chatSummaryNotification.errorCode ?: 0
    )

    /**
     * The summary text is printed only when sensitive data may be logged.
     */
    override fun toString(): String = if (M800Logger.isSensitiveDataLoggable()) {
        "ChatSummaryInfoImpl(status=$status, summaryType=$summaryType, result=$result, errorCode=$errorCode)"
    } else {
        "ChatSummaryInfoImpl(status=$status, summaryType=$summaryType, errorCode=$errorCode)"
    }
}
