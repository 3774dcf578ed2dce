/*
 * Supplies a new OkHttp logging interceptor on each invoke, set to log full request and response
 * bodies.
 */
package com.m800.sdk.core.file

import okhttp3.logging.HttpLoggingInterceptor

internal object HttpLoggingInterceptorProvider: () -> HttpLoggingInterceptor {
    override fun invoke(): HttpLoggingInterceptor {
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        return loggingInterceptor
    }
}
