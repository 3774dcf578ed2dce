/*
 * Retrofit call for a GET to a fixed path that sends an X-NoToken flag and timeout values of 3 as
 * request headers, returning ApiResponse<Unit>.
 */
package com.m800.sdk.core.internal.network

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers

private const val PING_RESTFUL_API = "/8ceabea7-a635-487d-98d3-fd1dce7c5cd4"

internal interface PingService {

    @Headers(
            "X-NoToken: 1",
            "CONNECT_TIMEOUT:3",
            "READ_TIMEOUT:3",
            "WRITE_TIMEOUT:3"
    )
    @GET(PING_RESTFUL_API)
    fun ping(): Call<ApiResponse<Unit>>
}
