/*
 * Adapts a prechat phone result to M800IMPrechatPhoneHistory, turning a null phone into an empty
 * string and passing verified through unchanged.
 */
package com.m800.sdk.core.room.history

import com.m800.sdk.core.network.service.data.HistoryData

internal class M800IMPrechatPhoneHistoryImpl(private val data: HistoryData.HistoryIMPrechatPhoneResult) : M800IMPrechatPhoneHistory {
    override val phone: String
        get() = data.phone ?: ""

    override val isVerified: Boolean
        get() = data.verified
}
