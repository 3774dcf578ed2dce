/*
 * Adapts a lower-layer advanced IM object to the public interface. Plain fields read straight
 * through, while the nested action and child items are wrapped fresh on each read.
 */
package com.m800.liveconnect.mobile.sdk.core.room.history

import com.m800.sdk.core.room.history.M800IMAdvancedHistory

class LiveConnectIMAdvancedHistoryImpl(private val data: M800IMAdvancedHistory) : LiveConnectIMAdvancedHistory {
    override val action: LiveConnectIMAdvancedActionHistory?
        get() = data.action?.let { LiveConnectIMAdvancedActionHistoryImpl(it) }
    override val advancedList: List<LiveConnectIMAdvancedHistory>?
        get() = data.advancedList?.map { LiveConnectIMAdvancedHistoryImpl(it) }
    override val fileUrl: String
        get() = data.fileUrl
    override val text: String
        get() = data.text
    override val title: String
        get() = data.title
    override val type: Int
        get() = data.type
}
