/*
 * Exposes the calendar part of a scheduled conference from its history result. The scalar fields
 * pass through as they are, and the participants are wrapped in their own history objects.
 */
package com.m800.sdk.core.internal.room.history

import com.m800.sdk.core.network.service.data.HistoryData.HistoryIMScheduleConfIcsInfoResult

internal class M800IMScheduleConfIcsInfoHistoryImpl(private val data: HistoryIMScheduleConfIcsInfoResult) :
    M800IMScheduleConfIcsInfoHistory {

    override val subject: String?
        get() = data.subject

    override val description: String?
        get() = data.description

    override val startTime: Long?
        get() = data.startTime

    override val endTime: Long?
        get() = data.endTime

    override val confLink: String?
        get() = data.confLink

    override val alertTime: Long?
        get() = data.alertTime

    /**
     * Each read maps the list again into new participant wrappers. A missing list stays null
     * rather than becoming an empty list.
     */
    override val participant: List<M800IMScheduleConfParticipantHistory>?
        get() = data.participants?.map { M800IMScheduleConfParticipantHistoryImpl(it) }
}
