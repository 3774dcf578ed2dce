/*
 * Fetches recommended search keywords for a key and reports them through a caller's callback. Each
 * call launches a coroutine on the IO dispatcher, resolves the search service from the core,
 * enqueues the request and, when the response arrives, drops entries without a keyword. Outcomes
 * always leave as a (list, throwable) pair, and a null list always comes with an error.
 */
package com.m800.sdk.core.internal.search

import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.SearchService
import com.m800.sdk.core.internal.network.service.data.SearchData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val NO_SEARCH_HISTORY_MESSAGE: String = "no search history in result"

class M800SearchManagerImpl(
        private val m800Core: M800Base,
): M800SearchManager {
    /**
     * Construction fails with a ClassCastException unless the core is an M800InternalCore.
     */
    val m800Context: M800Context = (m800Core as M800InternalCore).m800Context

    override fun getRecommendationSearchKeywords(
            key: String,
            recentLimit: Int,
            suggestionLimit: Int,
            callback: (List<SearchData.SearchKeywordResult>?, Throwable?) -> Unit
    ) {
        // A new, unretained scope is made per call, and the method returns before any result
        // arrives.
        CoroutineScope(Dispatchers.IO).launch {
            val service = getSearchService()
            // No service means no request: the caller gets a null list and an INVALID_DATA error.
            if (service == null) {
                callback(
                    null,
                    M800ApiErrorException(
                        M800Error.INVALID_DATA,
                        "Can not find service for csd"
                    )
                )

                return@launch
            }

            var finalResult: Throwable?= null
            val filteredResults = mutableListOf<SearchData.SearchKeywordResult>()
            service.getSearchRecommendation(key, recentLimit, suggestionLimit).enqueue(object : ApiResponseCallback<ApiResponse<List<SearchData.SearchKeywordResult>>>(m800Context) {
                override fun onApiResponseResult(
                    data: ApiResponse<List<SearchData.SearchKeywordResult>>?,
                    throwable: Throwable?
                ) {
                    finalResult = throwable
                            
                    val allList = data?.result
                    // A missing result is reported as INVALID_DATA with the no-history message,
                    // replacing any throwable received.
                    if (allList == null) {
                        val apiEx = M800ApiErrorException(
                            M800Error.INVALID_DATA,
                            NO_SEARCH_HISTORY_MESSAGE
                        )

                        callback(null, apiEx)
                        return
                    }
                    
                    // Keeps order and skips null or empty keywords; for keywords "a", "" and null,
                    // only the "a" entry is delivered.
                    allList.forEach {
                        if (!it.searchKeyword.isNullOrEmpty()) {
                            filteredResults.add(it)
                        }
                    }

                    // The list, possibly empty, goes out with any received throwable, so data and
                    // an error can arrive together.
                    finalResult?.let {
                        callback(filteredResults, it)
                    } ?: run {
                        callback(filteredResults, null)
                    }
                }
            })
        }
    }

    private suspend fun getSearchService(): SearchService? {
        return (m800Core as M800InternalCore).getRetrofitService(SearchService::class.java)
    }
}
