/*
 * Exposes one scheduled-conference participant from its history result. isHost stays nullable, so
 * a missing flag is not read as false.
 */
package com.m800.sdk.core.internal.room.history

import com.m800.sdk.core.network.service.data.HistoryData.HistoryIMScheduleConfParticipantResult

internal class M800IMScheduleConfParticipantHistoryImpl(private val data: HistoryIMScheduleConfParticipantResult) :
    M800IMScheduleConfParticipantHistory {

    override val eid: String?
        get() = data.eid

    override val email: String?
        get() = data.email

    override val isHost: Boolean?
        get() = data.isHost
}
