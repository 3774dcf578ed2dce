/*
 * Declares a single GET endpoint at a fixed path that sends X-NoToken: 1 and expects an
 * ApiResponse with no result.
 */
package com.m800.sdk.core.network

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers

private const val PING_RESTFUL_API = "/8ceabea7-a635-487d-98d3-fd1dce7c5cd4"

interface PingService {

    @Headers("X-NoToken: 1")
    @GET(PING_RESTFUL_API)
    fun ping(): Call<ApiResponse<Unit>>
}
