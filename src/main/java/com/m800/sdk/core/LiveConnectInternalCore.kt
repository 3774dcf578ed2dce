/*
 * Defines what internal components need from the core: a Retrofit client, the context, a logger, a
 * file manager, log upload, typed service lookup, which suspends, and custom-data storage.
 */
package com.m800.sdk.core

import com.m800.sdk.core.file.LiveConnectFileManager
import com.m800.sdk.core.logger.LiveConnectLogger

import retrofit2.Retrofit

internal interface LiveConnectInternalCore {
    val retrofit: Retrofit
    val liveConnectContext: LiveConnectContext
    val logger: LiveConnectLogger
    val fileManager: LiveConnectFileManager

    fun sendLogs()

    suspend fun <T> getRetrofitService(serviceClass: Class<T>): T
    fun putCustomData(key: String, value: String)
}
