/*
 * Adapts a raw advanced-action result to M800IMAdvancedActionHistory by reading the wrapped data
 * on each access. A missing type becomes 0, and ICS and schedule info are wrapped in new objects
 * on each read when present.
 */
package com.m800.sdk.core.internal.room.history

import com.m800.sdk.core.network.service.data.HistoryData

class M800IMAdvancedActionHistoryImpl(private val data: HistoryData.HistoryIMAdvancedActionResult) :
    M800IMAdvancedActionHistory {

    override val type: Int
        get() = data.type ?: 0

    override val text: String?
        get() = data.text

    override val url: String?
        get() = data.url

    override val phone: String?
        get() = data.phone

    /**
     * Null when the raw ICS info is absent.
     */
    override val icsInfo: M800IMScheduleConfIcsInfoHistory?
        get() = data.icsInfo?.let { M800IMScheduleConfIcsInfoHistoryImpl(it) }

    override val scheduleConfInfo: M800IMScheduleConfInfoHistory?
        get() = data.scheduleConfInfo?.let { M800IMScheduleConfInfoHistoryImpl(it) }
}
