/*
 * Declares one Retrofit endpoint that fetches search recommendations for a key; rLimit and sLimit
 * are nullable, and Retrofit drops each from the query when it is null.
 */
package com.m800.sdk.core.internal.network.service

import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.service.data.SearchData.SearchKeywordResult
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

internal interface SearchService {
    @GET("/identity-provider/v1/searchhistory")
    fun getSearchRecommendation(@Query("key") key: String,
                                @Query("rLimit") rLimit: Int?,
                                @Query("sLimit") sLimit: Int?): Call<ApiResponse<List<SearchKeywordResult>>>
}
