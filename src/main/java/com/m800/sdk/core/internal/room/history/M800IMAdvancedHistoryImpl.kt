/*
 * Wraps a HistoryIMAdvancedResult as an M800IMAdvancedHistory and reads every property from the
 * wrapped result on each access, with no caching. The nested action, acl and items values are
 * wrapped in new Impl objects on each read. The items are wrapped recursively as further
 * M800IMAdvancedHistoryImpl nodes.
 */
package com.m800.sdk.core.internal.room.history

import com.m800.sdk.core.network.service.data.HistoryData.HistoryIMAdvancedResult

internal class M800IMAdvancedHistoryImpl(private val data: HistoryIMAdvancedResult) : M800IMAdvancedHistory {

    val rawHistoryAdvanced: HistoryIMAdvancedResult
        get() = data

    override val type: Int
        get() {
        return data.type ?: 0
    }

    override val action: M800IMAdvancedActionHistory?
        get() {
        return data.action?.run { M800IMAdvancedActionHistoryImpl(this) }
    }

    override val advancedList: List<M800IMAdvancedHistory>?
        get() {
        // Each read maps the items into a fresh list, and a null items value stays null rather
        // than becoming empty.
        return data.items?.map { M800IMAdvancedHistoryImpl(it)}
    }

    override val title: String?
        get() {
        return data.title
    }

    override val text: String?
        get() {
        return data.text
    }

    override val fileUrl: String?
        get() {
        return data.fileUrl
    }

    override val acl: M800IMAclHistory?
        get() {
        return data.acl?.run { M800IMAclHistoryImpl(this) }
    }

    override val footer: String?
        get() {
        return data.footer
    }
}
