/*
 * Fetches any per-call URL's response body as a raw string, through Retrofit's @Url.
 */
package com.m800.sdk.message.internal.service

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

internal interface LinkMetaDataService {
    @GET
    fun getLinkMetaData(@Url url: String): Call<String>
}
