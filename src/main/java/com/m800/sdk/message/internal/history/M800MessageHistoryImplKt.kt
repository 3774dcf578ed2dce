/*
 * Converts the message-level ContentType enum into the filters used by history queries. It maps
 * each content type to a history category, and it produces a content-type string only when exactly
 * one of TEXT, FILE or EMAIL is requested.
 */
package com.m800.sdk.message.internal.history

import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.history.M800HistoryType
import com.m800.sdk.core.internal.room.history.M800MessageContentType

/**
 * Every content type except INVALID falls under one history category, and INVALID maps to null, so
 * the result type is nullable.
 */
internal fun M800Message.ContentType.getHistoryType() = when (this) {
    M800Message.ContentType.TEXT -> M800HistoryType.IM
    M800Message.ContentType.FILE -> M800HistoryType.IM
    M800Message.ContentType.CALL -> M800HistoryType.CALL
    M800Message.ContentType.UNSUPPORTED -> M800HistoryType.IM
    M800Message.ContentType.ADVANCED -> M800HistoryType.IM
    M800Message.ContentType.PRECHAT -> M800HistoryType.IM
    M800Message.ContentType.CHANNEL_INFO -> M800HistoryType.IM
    M800Message.ContentType.EMAIL -> M800HistoryType.IM
    M800Message.ContentType.SMS -> M800HistoryType.SMS
    M800Message.ContentType.SYSTEM -> M800HistoryType.SYSTEM
    M800Message.ContentType.SUMMARY -> M800HistoryType.IM
    M800Message.ContentType.INVALID -> null
    M800Message.ContentType.CONTACT -> M800HistoryType.IM
}

internal fun genMessageContentType(messageType: Set<M800Message.ContentType>?): String? {
    // A value is produced only for a set of exactly one element; null, empty or multi-element sets
    // give null. For example, {TEXT} yields TEXT's value and {TEXT, FILE} yields null.
    return if (messageType?.size == 1) {
        val contentType = messageType.firstOrNull()
        getContentTypeValue(contentType)?.value
    } else {
        null
    }
}

/**
 * Only these three types have a content-type value; any other type, or null, yields null.
 */
private fun getContentTypeValue(contentType: M800Message.ContentType?): M800MessageContentType? {
    return when (contentType) {
        M800Message.ContentType.TEXT -> M800MessageContentType.TEXT
        M800Message.ContentType.FILE -> M800MessageContentType.FILE
        M800Message.ContentType.EMAIL -> M800MessageContentType.EMAIL
        else -> null
    }
}
