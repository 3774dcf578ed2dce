/*
 * Internal view of a core that managers use: shared context, Retrofit and its services, custom
 * data, log upload, file manager and logger. LiveConnectCoreImpl implements it.
 */
package com.m800.liveconnect.mobile.sdk.core

import com.m800.liveconnect.mobile.sdk.core.file.LiveConnectFileManager
import com.m800.liveconnect.mobile.sdk.core.logger.LiveConnectLogger
import retrofit2.Retrofit

internal interface LiveConnectInternalCore {

    val liveConnectContext: LiveConnectContext

    val retrofit: Retrofit

    fun <T> getRetrofitService(serviceClass: Class<T>) : T

    fun putCustomData(key: String, value: String)

    fun sendLogs()

    val fileManager: LiveConnectFileManager

    val logger : LiveConnectLogger
}
