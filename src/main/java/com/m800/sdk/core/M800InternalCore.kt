package com.m800.sdk.core

import android.content.Context

import com.m800.sdk.core.file.M800FileManager
import com.m800.sdk.core.logger.M800Logger
import com.m800.sdk.core.network.csd.M800AppVersionData
import com.m800.sdk.core.network.csd.M800ServerRegion
import com.m800.sdk.core.remoteconfig.M800RemoteConfigManager
import com.m800.sdk.core.util.M800ThirdPartyHandler

import java.io.File
import java.lang.ref.WeakReference

import retrofit2.Retrofit

/**
 * M800InternalCore is the interface for data service [M800Core] that is used internally
 */
internal interface M800InternalCore {

    /**
     *  [M800Context] is used to store useful context variables
     */
    val m800Context: M800Context?

    val logger: M800Logger?

    fun sendLogs()

    /**
     * Null is allowed, e.g. when the core has no logger set up.
     */
    val loggerPath: File?

    val fileManager: M800FileManager?

    /**
     * To get appVersionData
     * @param forceRefresh true to DO forced refresh
     * @return AppVersionData [M800AppVersionData]
     */
    fun getAppVersionData(forceRefresh: Boolean = false): M800AppVersionData?

    /**
     * Gets the server region information.
     */
    fun getRegion(context: Context): M800ServerRegion?

    fun getRegion(context: Context, forceRefresh: Boolean): M800ServerRegion?

    fun getRegion(context: Context, callback: (M800ServerRegion?, Throwable?) -> Unit)

    /**
     * Async variant: the callback gets a region or a Throwable. Either may be null.
     */
    fun getRegion(context: Context, forceRefresh: Boolean, callback: (M800ServerRegion?, Throwable?) -> Unit)

    /**
     * A null nameSpace is accepted, and the result may be null.
     */
    fun getRegionByNameSpace(nameSpace: String?): M800ServerRegion?


    val retrofit: Retrofit?

    fun putCustomData(key: String, value: String)

    /**
     * [M800RemoteConfigManager] remote config client
     */
    val remoteConfigManager: M800RemoteConfigManager?
    suspend fun <T> getRetrofitService(serviceClass: Class<T>): T


    /**
     * Companion state is process-wide and not tied to any single core instance.
     */
    companion object {
        /**
         * Used for setting the environment which points to a deployment
         */
        var environment: String? = null

        /**
         * Holds a third party brand's handler that contains fields / methods
         *   they want to talk to SDK. Only a weak reference is kept.
         */
        private var thirdPartyHandlerRef = WeakReference<M800ThirdPartyHandler>(null)

        /**
         * Returns null once the handler has been garbage-collected, so the caller must keep its
         * own strong reference.
         */
        fun getThirdPartyHandler(): M800ThirdPartyHandler? = thirdPartyHandlerRef.get()

        fun setThirdPartyHandler(handler: M800ThirdPartyHandler) {
            // Replaces any earlier handler. There is no way to clear it except by collection.
            thirdPartyHandlerRef = WeakReference(handler)
        }
    }
}
