/*
 * Function object that builds an OkHttp logging interceptor set to log the headers and bodies of
 * requests and responses.
 */
package com.m800.sdk.core.internal.file

import okhttp3.logging.HttpLoggingInterceptor

internal object HttpLoggerInitializer : () -> HttpLoggingInterceptor {
    override fun invoke(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
        }
    }
}
