/*
 * Wraps an M800IMPrechatSourceWeblinkHistory and returns its weblinkUrl unchanged, reading the
 * wrapped object on each call.
 */
package com.m800.liveconnect.mobile.sdk.core.room.history

import com.m800.sdk.core.room.history.M800IMPrechatSourceWeblinkHistory

internal class LiveConnectIMPrechatSourceWeblinkHistoryImpl(
        private val data: M800IMPrechatSourceWeblinkHistory
) : LiveConnectIMPrechatSourceWeblinkHistory {

    override fun getWeblinkUrl(): String {
        return data.weblinkUrl
    }
}
