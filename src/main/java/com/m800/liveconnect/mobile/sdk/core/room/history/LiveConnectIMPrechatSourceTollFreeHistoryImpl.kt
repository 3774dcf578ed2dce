/*
 * Wraps an M800IMPrechatSourceTollFreeHistory and returns its virtualNumber unchanged on each
 * call, keeping no state beyond the wrapped object.
 */
package com.m800.liveconnect.mobile.sdk.core.room.history

import com.m800.sdk.core.room.history.M800IMPrechatSourceTollFreeHistory

internal class LiveConnectIMPrechatSourceTollFreeHistoryImpl(
        private val data: M800IMPrechatSourceTollFreeHistory
) : LiveConnectIMPrechatSourceTollFreeHistory {

    override fun getVirtualNumber(): String {
        return data.virtualNumber
    }

}
