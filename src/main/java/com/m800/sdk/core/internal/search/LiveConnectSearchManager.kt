/*
 * Declares two callback-based searches: keyword recommendations for a key, and a workspace search
 * result; each callback receives a value and a Throwable.
 */
package com.m800.sdk.core.internal.search

import com.m800.sdk.core.internal.room.M800RoomType

interface LiveConnectSearchManager {
    fun getRecommendationSearchKeywords(
        key: String,
        recentLimit: Int = -1,
        suggestionLimit: Int = 5,
        callback: (List<LiveConnectSearchRecommendation>, Throwable?) -> Unit
    )

    /**
     * limit is the only count here without a default; startTime, offset, isNewKey and
     * excludedRoomTypes default to null.
     */
    fun getWorkspaceSearchResult(
        serviceName: String,
        types: String,
        key: String,
        startTime: String? = null,
        limit: Int,
        offset: Int? = null,
        isNewKey: Boolean? = null,
        excludedRoomTypes: Set<M800RoomType>? = null,
        callback: (LiveConnectWorkspaceSearchResult?, Throwable?) -> Unit
    )
}
