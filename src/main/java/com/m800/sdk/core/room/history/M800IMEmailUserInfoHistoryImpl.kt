/*
 * Wraps a network participant result. A missing address reads as an empty string, while a missing
 * name stays null.
 */
package com.m800.sdk.core.room.history

import com.m800.sdk.core.network.service.data.HistoryData

internal class M800IMEmailUserInfoHistoryImpl(private val data: HistoryData.HistoryIMEmailUserInfoResult) :
    M800IMEmailUserInfoHistory {
    override val address: String
        get() = data.address ?: ""
    override val name: String?
        get() = data.name
}
