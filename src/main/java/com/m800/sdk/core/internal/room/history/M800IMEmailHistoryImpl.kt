package com.m800.sdk.core.internal.room.history

import com.m800.sdk.core.network.service.data.HistoryData.HistoryIMEmailResult

/**
 * Wraps an email payload; missing strings become "" and missing lists become empty lists, so only
 * getFrom can return null.
 */
internal class M800IMEmailHistoryImpl(private val data: HistoryIMEmailResult) : M800IMEmailHistory {

    override fun getSubject(): String {
        return data.subject ?: ""
    }

    override fun getFrom(): M800IMEmailUserInfoHistory? {
        // The sender stays nullable, unlike the recipient lists.
        return data.from?.run { M800IMEmailUserInfoHistoryImpl(this) }
    }

    override fun getTo(): List<M800IMEmailUserInfoHistory> {
        return data.to?.map { M800IMEmailUserInfoHistoryImpl(it) } ?: emptyList()
    }

    override fun getCc(): List<M800IMEmailUserInfoHistory> {
        return data.cc?.map { M800IMEmailUserInfoHistoryImpl(it) } ?: emptyList()
    }

    override fun getBcc(): List<M800IMEmailUserInfoHistory> {
        return data.bcc?.map { M800IMEmailUserInfoHistoryImpl(it) } ?: emptyList()
    }

    override fun getMessageId(): String {
        return data.messageId ?: ""
    }

    override fun getInReplyTo(): String {
        return data.inReplyTo ?: ""
    }

    override fun getReferences(): List<String> {
        // The references list is handed back as is, not copied.
        return data.references ?: emptyList()
    }

    override fun getPlainBody(): String {
        return data.plainBody ?: ""
    }

    override fun getHtmlBody(): String {
        return data.htmlBody ?: ""
    }

    override fun isExceedStorageQuota(): Boolean {
        // These flags come straight from the payload with no default applied here.
        return data.exceedStorageQuota
    }

    override fun isDkimVerifyFailed(): Boolean {
        return data.dkimVerifyFailed
    }

    fun getRawHistoryEmail(): HistoryIMEmailResult {
        return data
    }
}
