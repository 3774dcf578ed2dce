/*
 * Declares the one contract through which the UI kit reaches the core SDK: the base SDK, its
 * logger, per-feature manager facades, region lookup, device info updates, custom data, log
 * upload, teardown and Retrofit access. Call, message and push accessors return nullable types, so
 * callers must handle a missing feature.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.facade

import android.content.Context
import com.m800.sdk.call.facade.CallManagerFacade
import com.m800.sdk.core.M800Base
import com.m800.sdk.core.contact.M800ContactManager
import com.m800.sdk.core.facade.AuthenticationManagerFacade
import com.m800.sdk.core.facade.NotificationManagerFacade
import com.m800.sdk.core.facade.PresenceManagerFacade
import com.m800.sdk.core.facade.PushManagerFacade
import com.m800.sdk.core.facade.ServerRegionFacade
import com.m800.sdk.core.facade.impl.RoomManagerFacade
import com.m800.sdk.core.logger.M800Logger
import com.m800.sdk.message.M800MessageManager
import retrofit2.Retrofit

interface CoreFacade {
    fun getM800Sdk(): M800Base
    fun getLogger(): M800Logger
    fun getAuthenticationManagerFacade(): AuthenticationManagerFacade
    fun getRoomManagerFacade(): RoomManagerFacade
    fun getPresenceManagerFacade(): PresenceManagerFacade
    fun getNotificationManagerFacade(): NotificationManagerFacade
    /**
     * Nullable, like getMessageManager and getPushManagerFacade, so a null result must be expected
     * here.
     */
    fun getCallManagerFacade(): CallManagerFacade?
    fun getContactManager(): M800ContactManager
    fun getDeviceId(): String

    /**
     * Direct-return variant; the overload below delivers either a region or an error through its
     * callback instead.
     */
    fun getRegion(context: Context): ServerRegionFacade?
    fun getRegion(context: Context, callback: (ServerRegionFacade?, Throwable?) -> Unit)
    fun updateDeviceInfo(language: String, enabled: Boolean, callback: (Boolean?, Throwable?) -> Unit)
    fun putCustomData(key: String, value: String)
    fun sendLogs()
    fun uninitialize()
    fun getRetrofit(): Retrofit
    /**
     * Suspending, so it can only be called from a coroutine; it yields a service typed by the
     * given class.
     */
    suspend fun <T> getRetrofitService(serviceClass: Class<T>): T
    fun getMessageManager(): M800MessageManager?
    fun getPushManagerFacade(): PushManagerFacade?
}
