/*
 * Adapts an omni profile result to M800IMPrechatOmniProfileHistory. Each getter reads the matching
 * result field and turns null into an empty string, so callers can't tell a missing value from an
 * empty one.
 */
package com.m800.sdk.core.room.history

import com.m800.sdk.core.network.service.data.HistoryData

internal class M800IMPrechatOmniProfileHistoryImpl(private val data: HistoryData.HistoryIMPrechatOmniProfileResult) : M800IMPrechatOmniProfileHistory {

    override val avatarUrl: String
        get() = data.avatarUrl ?: ""

    override val firstName: String
        get() = data.firstName ?: ""

    override val gender: String
        get() = data.gender ?: ""

    override val lastName: String
        get() = data.lastName ?: ""

    override val locale: String
        get() = data.locale ?: ""

    override val name: String
        get() = data.name ?: ""

    override val phone: String
        get() = data.phone ?: ""
}
