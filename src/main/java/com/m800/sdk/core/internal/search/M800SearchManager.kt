/*
 * Declares a keyword recommendation lookup whose callback gets raw SearchData.SearchKeywordResult
 * items, and the list may be null.
 */
package com.m800.sdk.core.internal.search

import com.m800.sdk.core.internal.network.service.data.SearchData

interface M800SearchManager {
    fun getRecommendationSearchKeywords(
            key: String,
            recentLimit: Int = -1,
            suggestionLimit: Int = 5,
            callback: (List<SearchData.SearchKeywordResult>?, Throwable?) -> Unit)
}
