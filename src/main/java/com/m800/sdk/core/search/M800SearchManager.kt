package com.m800.sdk.core.search

import com.m800.sdk.core.network.service.data.SearchData

interface M800SearchManager {

    /**
     * Get search history and auto-complete suggestion by keywords.
     * @param key keyword to search by
     * @param recentLimit limit of recent results
     * @param suggestionLimit limit of suggestion results
     * @param callback receives the results and error
     */
    fun getRecommendationSearchKeywords(
            key: String?,
            recentLimit: Int = -1,
            suggestionLimit: Int = 5,
            callback:(List<SearchData.SearchKeywordResult>?, Throwable?) -> Unit)
}
