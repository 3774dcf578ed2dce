/*
 * Searches a service's labels of one type, with separate limits per result group and an offset for
 * the last.
 */
package com.m800.sdk.core.internal.network.service

import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.service.data.LabelData.SearchLabelResult
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface LabelService {

    /**
     * name is the only nullable argument and is dropped from the query when null; each limit and
     * allOffset is always sent, e.g. rLimit=5&sLimit=5&aLimit=20&aOffset=0.
     */
    @GET("/lc-ds/v1/services/{serviceId}/labelsearch")
    fun searchLabels(
        @Path("serviceId") serviceId: String,
        @Query("labelType") type: String,
        @Query("name") name: String?,
        @Query("rLimit") recentLimit: Int,
        @Query("sLimit") suggestionLimit: Int,
        @Query("aLimit") allLimit: Int,
        @Query("aOffset") allOffset: Int
    ): Call<ApiResponse<SearchLabelResult>>
}
