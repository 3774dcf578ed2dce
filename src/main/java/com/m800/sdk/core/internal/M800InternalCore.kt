/*
 * Declares the internal core API that a service exposes: region lookup through both suspend and
 * callback forms, app-version data, Retrofit setup, file and remote-config managers, logging and
 * custom data. The companion holds process-wide values shared by all implementations rather than
 * kept per instance.
 */
package com.m800.sdk.core.internal

import android.content.Context
import com.m800.sdk.core.internal.file.M800FileManager
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.network.csd.M800AppVersionData
import com.m800.sdk.core.internal.network.csd.M800ServerRegion
import com.m800.sdk.core.internal.remoteconfig.M800RemoteConfigManager
import com.m800.sdk.core.util.M800ThirdPartyHandler
import retrofit2.Retrofit

internal interface M800InternalCore {
    val isoCode: String?
    val tidyUrl: String?
    @Deprecated("this cn url is occasionally not available in production")
    val tidyUrlCn: String?
    val fileManager: M800FileManager
    val logger: M800Logger

    val m800Context: M800Context
    fun putCustomData(key: String, value: String?)
    @Deprecated("")
    suspend fun getRegion(context: Context): M800ServerRegion?
    @Deprecated("")
    fun getRegion(context: Context, callback: (result: M800ServerRegion?, error: Throwable?) -> Unit)
    @Deprecated("")
    suspend fun getRegion(context: Context, forceRefresh: Boolean): M800ServerRegion?
    @Deprecated("")
    fun getRegion(context: Context, forceRefresh: Boolean, callback: (result: M800ServerRegion?, error: Throwable?) -> Unit)
    val remoteConfigManager: M800RemoteConfigManager?
    fun getAppVersionData(forceRefresh: Boolean = false): M800AppVersionData?
    suspend fun getRetrofit(): Retrofit?
    suspend fun <T: Any> getRetrofitService(serviceClass: Class<T>): T?
    fun getRegionByNameSpace(nameSpace: String): M800ServerRegion?
    fun sendLogs()


    companion object {
        // On the JVM this property's getter is already named isHkmtrFlowRunnable(), so the
        // function below needs @JvmName to avoid a signature clash while returning the same value.
        var isHkmtrFlowRunnable: Boolean = false

        /**
         * The same flag, for callers that ask it as a function.
         */
        @JvmName("checkHkmtrFlowRunnable")
        fun isHkmtrFlowRunnable(): Boolean = isHkmtrFlowRunnable
        // Process-wide values that start out null and are shared by all services.
        var environment: String? = null
        var thirdPartyHandler: M800ThirdPartyHandler? = null
    }

}
