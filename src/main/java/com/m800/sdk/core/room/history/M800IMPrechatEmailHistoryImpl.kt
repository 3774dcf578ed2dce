/*
 * Adapts a prechat email result to M800IMPrechatEmailHistory, turning a null email into an empty
 * string and passing verified through unchanged.
 */
package com.m800.sdk.core.room.history

import com.m800.sdk.core.network.service.data.HistoryData

internal class M800IMPrechatEmailHistoryImpl(private val data: HistoryData.HistoryIMPrechatEmailResult) : M800IMPrechatEmailHistory {
    override val email: String
        get() = data.email ?: ""

    override val isVerified: Boolean
        get() = data.verified

}
