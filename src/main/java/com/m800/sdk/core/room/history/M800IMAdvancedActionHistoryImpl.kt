/*
 * Wraps the network action result. Phone, text and url pass through unchanged, and a missing type
 * reads as 0, so callers cannot tell an absent type from an explicit 0.
 */
package com.m800.sdk.core.room.history

import com.m800.sdk.core.network.service.data.HistoryData

internal class M800IMAdvancedActionHistoryImpl(private val data: HistoryData.HistoryIMAdvancedActionResult) :
    M800IMAdvancedActionHistory {
    override val phone: String?
        get() = data.phone

    override val text: String?
        get() = data.text

    override val type: Int
        get() = data.type ?: 0

    override val url: String?
        get() = data.url
}
