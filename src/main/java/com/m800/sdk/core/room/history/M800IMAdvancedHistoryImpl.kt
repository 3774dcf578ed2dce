/*
 * Wraps a network advanced result and builds new wrapper objects on each property read. acl and
 * action become their Impl wrappers when present. items become advancedList by wrapping each child
 * the same way. A missing type reads as 0.
 */
package com.m800.sdk.core.room.history

import com.m800.sdk.core.network.service.data.HistoryData

internal class M800IMAdvancedHistoryImpl(private val data: HistoryData.HistoryIMAdvancedResult) :
    M800IMAdvancedHistory {
    override val acl: M800IMAclHistory?
        get() = data.acl?.let {
            M800IMAclHistoryImpl(
                it
            )
        }

    override val action: M800IMAdvancedActionHistory?
        get() = data.action?.let {
            M800IMAdvancedActionHistoryImpl(
                it
            )
        }

    /**
     * Each read rebuilds the whole child list, so nested items are wrapped again every time this
     * is accessed.
     */
    override val advancedList: List<M800IMAdvancedHistory>?
        get() = data.items?.map {
            M800IMAdvancedHistoryImpl(
                it
            )
        }
    override val fileUrl: String?
        get() = data.fileUrl
    /**
     * Not part of the interface, so callers need the concrete type to reach the raw result.
     */
    val rawHistoryAdvanced: HistoryData.HistoryIMAdvancedResult
        get() = data
    override val text: String?
        get() = data.text
    override val title: String?
        get() = data.title
    override val type: Int
        get() = data.type ?: 0
}
