/*
 * Adapts a prechat result from history data to M800IMPrechatHistory by wrapping each nested result
 * in its matching history implementation. The wrapping happens on every property read, so nothing
 * is cached, and each read reflects the current state of the shared result.
 */
package com.m800.sdk.core.room.history

import com.m800.sdk.core.internal.room.history.M800IMPrechatMetaDataFieldHistory
import com.m800.sdk.core.internal.room.history.M800IMPrechatMetaDataFieldHistoryImpl
import com.m800.sdk.core.network.service.data.HistoryData

internal class M800IMPrechatHistoryImpl(private val data: HistoryData.HistoryIMPrechatResult) : M800IMPrechatHistory {

    override val omniProfile: M800IMPrechatOmniProfileHistory?
        get() = data.omniProfile?.let { M800IMPrechatOmniProfileHistoryImpl(it) }

    override val profile: M800IMPrechatProfileHistory?
        get() = data.prechat?.let { M800IMPrechatProfileHistoryImpl(it) }

    /**
     * Exposes the wrapped result itself, not a copy, to code that needs fields the interface does
     * not cover.
     */
    val rawHistoryPrechat: HistoryData.HistoryIMPrechatResult get() = data

    override val source: M800IMPrechatSourceHistory?
        get() = data.source?.let { M800IMPrechatSourceHistoryImpl(it) }

    override val metaDataFieldDetail: List<M800IMPrechatMetaDataFieldHistory>?
        get() = data.metaDataFields?.map { M800IMPrechatMetaDataFieldHistoryImpl(it) }
}
