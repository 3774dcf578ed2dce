package com.m800.sdk.core.internal.room.history

import com.m800.sdk.core.network.service.data.HistoryData.HistoryIMEmailUserInfoResult

/**
 * A missing address reads as "", while a missing name stays null.
 */
internal class M800IMEmailUserInfoHistoryImpl(private val data: HistoryIMEmailUserInfoResult) : M800IMEmailUserInfoHistory {

    override fun getName(): String? {
        return data.name
    }

    override fun getAddress(): String {
        return data.address ?: ""
    }
}
