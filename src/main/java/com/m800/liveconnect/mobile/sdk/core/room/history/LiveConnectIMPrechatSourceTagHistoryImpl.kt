/*
 * Wraps an M800IMPrechatSourceTagHistory and forwards its name on each call, without caching it.
 */
package com.m800.liveconnect.mobile.sdk.core.room.history

import com.m800.sdk.core.room.history.M800IMPrechatSourceTagHistory

internal class LiveConnectIMPrechatSourceTagHistoryImpl(
        private val data: M800IMPrechatSourceTagHistory
) : LiveConnectIMPrechatSourceTagHistory {

    override fun getName(): String {
        return data.name
    }
}
