/*
 * Exposes a HistoryIMContactResult as M800IMContactHistory, turning a missing eid or url into an
 * empty string so neither is null.
 */
package com.m800.sdk.core.internal.room.history

import com.m800.sdk.core.network.service.data.HistoryData.HistoryIMContactResult

internal class M800IMContactHistoryImpl(private val data: HistoryIMContactResult): M800IMContactHistory {
    override val eid: String
        get() {
        return data.eid ?: ""
    }

    override val url: String
        get() {
        return data.url ?: ""
    }
}
