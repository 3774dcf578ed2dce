/*
 * Produces a new OkHttpClient with default settings on every call.
 */
package com.m800.sdk.core.network

import okhttp3.OkHttpClient

class HttpClientFactory {
    fun createHttpClient(): OkHttpClient {
        return OkHttpClient.Builder().build()
    }
}
