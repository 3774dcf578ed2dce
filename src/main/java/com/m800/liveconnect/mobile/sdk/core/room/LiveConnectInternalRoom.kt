/*
 * Declares internal room operations: setting the unread count and the inquiry, and a suspending
 * history query that returns a list.
 */
package com.m800.liveconnect.mobile.sdk.core.room

import com.m800.liveconnect.mobile.sdk.core.LiveConnectSortType
import com.m800.liveconnect.mobile.sdk.core.room.history.LiveConnectHistory
import com.m800.liveconnect.mobile.sdk.core.room.history.LiveConnectHistoryType
import java.util.Date

interface LiveConnectInternalRoom {
    fun setUnreadCount(count: Int)
    fun setInquiry(inquiry: LiveConnectInquiry)
    /**
     * Every filter defaults to null except endTime, whose default Date() is created at each call.
     */
    suspend fun getHistoryParallel(types: Set<LiveConnectHistoryType>? = null, order: LiveConnectSortType? = null, startTime: Date? = null, endTime: Date? = Date(), limit: Int? = null): List<LiveConnectHistory>
}
