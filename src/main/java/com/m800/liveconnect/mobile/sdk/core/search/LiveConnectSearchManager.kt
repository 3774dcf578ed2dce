/*
 * Declares the search contract: keyword recommendations and a paged workspace search, each
 * answering asynchronously through a callback with a result or a throwable.
 */
package com.m800.liveconnect.mobile.sdk.core.search

import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoomType

interface LiveConnectSearchManager {

    /**
     * The default limits, -1 for recent and 5 for suggestions, reach the implementation unchanged
     * and are passed on as they are.
     */
    fun getRecommendationSearchKeywords(
        key: String?,
        recentLimit: Int = -1,
        suggestionLimit: Int = 5,
        callback: (result: List<LiveConnectSearchRecommendation>?, error: Throwable?) -> Unit
    )

    fun getWorkspaceSearchResult(
        serviceId: String,
        types: String,
        key: String,
        startTime: String? = null,
        limit: Int,
        offset: Int? = null,
        isNewKey: Boolean? = null,
        // Exclude room types when calling search api
        excludedRoomTypes: Set<LiveConnectRoomType>? = null,
        callback: (LiveConnectWorkspaceSearchResult?, Throwable?) -> Unit
    )

}
