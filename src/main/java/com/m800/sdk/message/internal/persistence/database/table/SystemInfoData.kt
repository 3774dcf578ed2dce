package com.m800.sdk.message.internal.persistence.database.table

import com.m800.sdk.core.internal.message.M800Message

/**
 * Row form of a system-info message. Only status may be null; content keeps the map it is given,
 * with no copy made here.
 */
data class SystemInfoData(
        val eventKey: String,
        val eventType: String,
        val status: String?,
        val content: Map<String, Any>) {
    constructor(systemInfo: M800Message.SystemInfo) : this(eventKey = systemInfo.eventKey,
            eventType = systemInfo.eventType,
            status = systemInfo.status,
            content = systemInfo.content)
}
