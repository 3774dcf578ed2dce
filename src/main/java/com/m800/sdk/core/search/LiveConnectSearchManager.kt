/*
 * Declares asynchronous workspace search and keyword recommendation lookups. Each call reports
 * through its callback, which receives a result or a Throwable. Both are nullable, so callers must
 * check which one is present.
 */
package com.m800.sdk.core.search

import com.m800.sdk.core.room.LiveConnectRoomType

interface LiveConnectSearchManager {

    fun getWorkspaceSearchResult(
        serviceId: String,
        types: String,
        key: String,
        startTime: String? = null,
        limit: Int,
        offset: Int? = null,
        isNewKey: Boolean? = null,
        excludedRoomTypes: Set<LiveConnectRoomType?>?=null,
        callback: (LiveConnectWorkspaceSearchResult?, Throwable?) -> Unit
    )

    fun getRecommendationSearchKeywords(
        key: String,
        recentLimit: Int = -1,
        suggestionLimit: Int = 5,
        callback: (List<LiveConnectSearchRecommendation>?, Throwable?) -> Unit
    )

}
