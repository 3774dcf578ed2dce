package com.m800.sdk.core.internal.network.service.data

import com.m800.sdk.core.internal.network.mson.MSonConverterData
import java.util.Date

sealed class CannedMessageData {

    /**
     * One canned response of the service; the agent types [shortKey] to insert [message].
     */
    @MSonConverterData
    class CannedMessageResult {
        var id: String? = null
        var service: String? = null
        var permissionType: String? = null
        var shortKey: String? = null
        var message: String? = null
        var createdBy: String? = null
        var createdAt: Date? = null
        var updatedBy: String? = null
        var updatedAt: Date? = null
    }
}
