/*
 * Adapts a weblink result to M800IMPrechatSourceWeblinkHistory; a null weblink URL is returned as
 * an empty string.
 */
package com.m800.sdk.core.room.history

import com.m800.sdk.core.network.service.data.HistoryData

internal class M800IMPrechatSourceWeblinkHistoryImpl(private val data: HistoryData.HistoryIMPrechatSourceWeblinkResult) : M800IMPrechatSourceWeblinkHistory {
    override val weblinkUrl: String
        get() = data.weblinkUrl ?: ""

}
