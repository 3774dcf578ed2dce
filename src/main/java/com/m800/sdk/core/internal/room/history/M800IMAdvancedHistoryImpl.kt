package com.m800.sdk.core.internal.room.history

import com.m800.sdk.core.network.service.data.HistoryData.HistoryIMAdvancedResult

/**
 * Read-only view over a HistoryIMAdvancedResult; nested items and the action are wrapped on each
 * call, so a new wrapper is built every time.
 */
internal class M800IMAdvancedHistoryImpl(private val data: HistoryIMAdvancedResult) : M800IMAdvancedHistory {

    override fun getType(): Int {
        // A missing type reads as 0, so callers cannot tell it apart from an explicit 0.
        return data.type ?: 0
    }

    override fun getAction(): M800IMAdvancedActionHistory? {
        return data.action?.run { M800IMAdvancedActionHistoryImpl(this) }
    }

    override fun getAdvancedList(): List<M800IMAdvancedHistory>? {
        // Returns null, not an empty list, when the payload has no items.
        return data.items?.map { M800IMAdvancedHistoryImpl(it)}
    }

    override fun getTitle(): String? {
        return data.title
    }

    override fun getText(): String? {
        return data.text
    }

    override fun getFileUrl(): String? {
        return data.fileUrl
    }

    override fun getAcl(): M800IMAclHistory? {
        return data.acl?.run { M800IMAclHistoryImpl(this) }
    }

    override fun getFooter(): String? {
        return data.footer
    }

    fun getRawHistoryAdvanced(): HistoryIMAdvancedResult {
        return data
    }
}
