/*
 * Exposes a HistoryIMEmailResult as M800IMEmailHistory, reading the wrapped result on every
 * property access. Missing strings become empty strings and missing recipient or reference lists
 * become empty lists, so from is the only property that can return null. The sender and each
 * recipient are wrapped as M800IMEmailUserInfoHistoryImpl.
 */
package com.m800.sdk.core.internal.room.history

import com.m800.sdk.core.network.service.data.HistoryData.HistoryIMEmailResult

internal class M800IMEmailHistoryImpl(private val data: HistoryIMEmailResult) : M800IMEmailHistory {

    /**
     * Gives code inside the module the unwrapped result, which has none of the empty defaults
     * applied.
     */
    val rawHistoryEmail: HistoryIMEmailResult
        get() = data

    override val subject: String
        get() {
        return data.subject ?: ""
    }

    override val from: M800IMEmailUserInfoHistory?
        get() {
        return data.from?.run { M800IMEmailUserInfoHistoryImpl(this) }
    }

    override val to: List<M800IMEmailUserInfoHistory>
        get() {
        // A new list of wrappers is built on each read, and cc and bcc follow the same rule.
        return data.to?.map { M800IMEmailUserInfoHistoryImpl(it) } ?: emptyList()
    }

    override val cc: List<M800IMEmailUserInfoHistory>
        get() {
        return data.cc?.map { M800IMEmailUserInfoHistoryImpl(it) } ?: emptyList()
    }

    override val bcc: List<M800IMEmailUserInfoHistory>
        get() {
        return data.bcc?.map { M800IMEmailUserInfoHistoryImpl(it) } ?: emptyList()
    }

    override val messageId: String
        get() {
        return data.messageId ?: ""
    }

    override val inReplyTo: String
        get() {
        return data.inReplyTo ?: ""
    }

    override val references: List<String>
        get() {
        return data.references ?: emptyList()
    }

    override val plainBody: String
        get() {
        return data.plainBody ?: ""
    }

    override val htmlBody: String
        get() {
        return data.htmlBody ?: ""
    }

    override val isExceedStorageQuota: Boolean
        get() {
        return data.exceedStorageQuota
    }

    override val isDkimVerifyFailed: Boolean
        get() {
        return data.dkimVerifyFailed
    }
}
