/*
 * Fetches canned responses for a service one page at a time.
 */
package com.m800.sdk.core.internal.network.service

import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.service.data.CannedMessageData.CannedMessageResult
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CannedMessageService {

    /**
     * limit and offset are non-null Ints, so both always appear in the query, for example
     * ?limit=20&offset=40.
     */
    @GET("/lc-ds/v1/services/{serviceId}/canned-response/{permissionType}")
    fun getCannedMessages(
        @Path("serviceId") serviceId: String,
        @Path("permissionType") permissionType: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Call<ApiResponse<List<CannedMessageResult>>>
}
