/*
 * Exposes the schedule id and room id of a scheduled conference straight from its history result.
 */
package com.m800.sdk.core.internal.room.history

import com.m800.sdk.core.network.service.data.HistoryData.HistoryIMScheduleConfInfoResult

internal class M800IMScheduleConfInfoHistoryImpl(private val data: HistoryIMScheduleConfInfoResult) :
    M800IMScheduleConfInfoHistory {

    override val scheduleId: String?
        get() = data.scheduleId

    override val roomId: String?
        get() = data.roomId
}
