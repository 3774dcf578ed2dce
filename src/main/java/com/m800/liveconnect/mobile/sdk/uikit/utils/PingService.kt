/*
 * Retrofit endpoint that sends a GET to a fixed path with an X-NoToken header and expects an
 * ApiResponse with no payload.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.sdk.core.internal.network.ApiResponse

import kotlin.Unit

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers

private const val PING_RESTFUL_API = "/8ceabea7-a635-487d-98d3-fd1dce7c5cd4"

interface PingService {
    @GET(PING_RESTFUL_API)
    @Headers("X-NoToken: 1")
    fun ping(): Call<ApiResponse<Unit>>
}
