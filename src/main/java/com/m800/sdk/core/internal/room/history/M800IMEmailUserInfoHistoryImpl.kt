/*
 * Exposes a HistoryIMEmailUserInfoResult as M800IMEmailUserInfoHistory. The name passes through
 * and may be null, while a missing address becomes an empty string.
 */
package com.m800.sdk.core.internal.room.history

import com.m800.sdk.core.network.service.data.HistoryData.HistoryIMEmailUserInfoResult

internal class M800IMEmailUserInfoHistoryImpl(private val data: HistoryIMEmailUserInfoResult) : M800IMEmailUserInfoHistory {

    override val name: String?
        get() {
        return data.name
    }

    override val address: String
        get() {
        return data.address ?: ""
    }
}
