/*
 * Exposes a prechat metadata field from its history result, with each value read again on every
 * access.
 */
package com.m800.sdk.core.internal.room.history

import com.m800.sdk.core.network.service.data.HistoryData.HistoryIMPrechatMetaDataFieldResult

internal class M800IMPrechatMetaDataFieldHistoryImpl(private val data: HistoryIMPrechatMetaDataFieldResult) :
    M800IMPrechatMetaDataFieldHistory {

    /**
     * The Elvis fallback turns a missing value into an empty string, so callers get a non-null
     * String.
     */
    override val name: String
        get() = data.name ?: ""

    override val fieldKey: String
        get() = data.fieldKey ?: ""

    override val value: String
        get() = data.value ?: ""
}
