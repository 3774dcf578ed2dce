/*
 * Fetches recent search keywords and auto-complete suggestions from the search service and reports
 * them through a callback. The request runs in a coroutine on the IO dispatcher, asks the core for
 * the service, enqueues the call, and in the response handler drops entries without a keyword
 * before delivering the list. The callback gets an error when the service or result list is
 * absent, otherwise the filtered list plus any throwable the response carried.
 */
package com.m800.sdk.core.search

import com.m800.sdk.core.M800Base
import com.m800.sdk.core.M800Context
import com.m800.sdk.core.M800InternalCore
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.service.SearchService
import com.m800.sdk.core.network.service.data.SearchData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val NO_SEARCH_HISTORY_MESSAGE = "no search history in result"

class M800SearchManagerImpl(private val m800Core: M800Base) : M800SearchManager {

    /**
     * Construction requires the core to be an M800InternalCore; any other M800Base fails this cast
     * with ClassCastException.
     */
    val m800Context: M800Context = (m800Core as M800InternalCore).m800Context

    override fun getRecommendationSearchKeywords(
            key: String?,
            recentLimit: Int,
            suggestionLimit: Int,
            callback:(List<SearchData.SearchKeywordResult>?, Throwable?) -> Unit) {
        // Launched in a fresh scope, so this method returns before any result; the callback
        // arrives later.
        CoroutineScope(Dispatchers.IO).launch {
            getSearchService()?.let {
                var apiThrowable: Throwable? = null
                val suggestionList: MutableList<SearchData.SearchKeywordResult> = mutableListOf()
                it.getSearchRecommendation(key, recentLimit, suggestionLimit).enqueue(object : ApiResponseCallback(m800Context) {
                    override fun onApiResponseResult(data: ApiResponse<*>?, throwable: Throwable?) {
                        apiThrowable = throwable
                        // A null response or null result is reported as INVALID_DATA with no list,
                        // replacing any throwable that arrived.
                        val results = data?.result as List<SearchData.SearchKeywordResult>?
                        if (results == null) {
                            apiThrowable = M800ApiErrorException(
                                    M800Error.INVALID_DATA,
                                    NO_SEARCH_HISTORY_MESSAGE)
                            callback(null, apiThrowable)
                        } else {
                            // Skip entries without a keyword
                            results.forEach {
                                // For keywords "a", "" and null, only the "a" entry is kept.
                                if (it.searchKeyword.isNullOrEmpty()) {
                                    return@forEach
                                }
                                suggestionList.add(it)
                            }
                            apiThrowable?.let {
                                callback(suggestionList, it)
                            } ?: callback(suggestionList, null)
                        }
                    }
                })
            } ?: callback(null, M800ApiErrorException(
                    M800Error.INVALID_DATA,
                    "Can not find service for csd"))
        }
    }

    private suspend fun getSearchService(): SearchService? =
            (m800Core as M800InternalCore).getRetrofitService(SearchService::class.java)
}
