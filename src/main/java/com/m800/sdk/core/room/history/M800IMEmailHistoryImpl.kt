/*
 * Adapts the network email result to the non-null interface. Missing recipient lists and
 * references become empty lists, and missing strings become empty strings. Only from stays null
 * when absent. Each recipient list maps to fresh M800IMEmailUserInfoHistoryImpl wrappers on every
 * read.
 */
package com.m800.sdk.core.room.history

import com.m800.sdk.core.network.service.data.HistoryData

internal class M800IMEmailHistoryImpl(private val data: HistoryData.HistoryIMEmailResult) :
    M800IMEmailHistory {
    override val bcc: List<M800IMEmailUserInfoHistory>
        get() = data.bcc?.map {
            M800IMEmailUserInfoHistoryImpl(it)
        } ?: emptyList()
    override val cc: List<M800IMEmailUserInfoHistory>
        get() = data.cc?.map {
            M800IMEmailUserInfoHistoryImpl(it)
        } ?: emptyList()
    override val from: M800IMEmailUserInfoHistory?
        get() = data.from?.let {
            M800IMEmailUserInfoHistoryImpl(
                it
            )
        }
    override val htmlBody: String
        get() = data.htmlBody ?: ""
    override val inReplyTo: String
        get() = data.inReplyTo ?: ""
    override val messageId: String
        get() = data.messageId ?: ""
    override val plainBody: String
        get() = data.plainBody ?: ""
    /**
     * Available only on the concrete class, for fields beyond the interface.
     */
    val rawHistoryEmail: HistoryData.HistoryIMEmailResult
        get() = data
    /**
     * Returns the network list itself without wrapping it, or an empty list when it is null.
     */
    override val references: List<String>
        get() = data.references ?: emptyList()
    override val subject: String
        get() = data.subject ?: ""
    override val to: List<M800IMEmailUserInfoHistory>
        get() = data.to?.map {
            M800IMEmailUserInfoHistoryImpl(it)
        } ?: emptyList()
    override val isExceedStorageQuota: Boolean
        get() = data.exceedStorageQuota
}
