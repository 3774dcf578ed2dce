/*
 * Passes a chat summary result through field by field. Every field stays nullable, so a missing
 * status or code is null, not zero.
 */
package com.m800.sdk.core.internal.room.history

import com.m800.sdk.core.network.service.data.HistoryData.HistoryIMSummaryResult

class M800IMSummaryHistoryImpl(private val data: HistoryIMSummaryResult) : M800IMSummaryHistory {

    override val status: Int?
        get() = data.status

    override val type: Int?
        get() = data.type

    override val result: String?
        get() = data.result

    override val errorCode: Int?
        get() = data.errorCode
}
