/*
 * Retrofit endpoint that returns search keyword suggestions for a key.
 */
package com.m800.sdk.core.network.service

import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.service.data.SearchData
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

internal interface SearchService {

    /**
     * key is always sent, while rLimit and sLimit are nullable and Retrofit leaves out whichever
     * is null.
     */
    @GET("/identity-provider/v1/searchhistory")
    fun getSearchRecommendation( @Query("key") key: String,
                                 @Query("rLimit") rLimit: Int?,
                                 @Query("sLimit") sLimit: Int?
    ): Call<ApiResponse<List<SearchData.SearchKeywordResult>>>
}
