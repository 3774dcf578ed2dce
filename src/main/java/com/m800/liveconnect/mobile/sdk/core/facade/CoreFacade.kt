/*
 * Root entry point of the SDK facade layer. It exposes the underlying M800Base, device id, logger,
 * server region lookup, Retrofit access, custom data and each manager facade, plus log sending and
 * teardown.
 */
package com.m800.liveconnect.mobile.sdk.core.facade

import android.content.Context
import com.m800.sdk.core.M800Base
import com.m800.sdk.core.contact.M800ContactManager
import com.m800.sdk.core.logger.M800Logger
import retrofit2.Retrofit

interface CoreFacade {

    fun getM800Sdk(): M800Base?

    fun getDeviceId(): String?

    fun getLogger(): M800Logger?

    fun getRegion(context: Context): ServerRegionFacade?

    fun getRegion(context: Context, callback: (ServerRegionFacade?, Throwable?) -> Unit)

    fun putCustomData(key: String, value: String)

    /**
     * getRetrofit is nullable, but getRetrofitService returns a non-null T for the given service
     * interface class.
     */
    fun getRetrofit(): Retrofit?

    fun <T> getRetrofitService(serviceClass: Class<T>): T

    fun getContactManager(): M800ContactManager?

    fun getAuthenticationManagerFacade(): AuthenticationManagerFacade?

    fun getRoomManagerFacade(): RoomManagerFacade?

    fun getNotificationManagerFacade(): NotificationManagerFacade?

    fun getMessageManagerFacade(): MessageManagerFacade?

    fun getPushManagerFacade(): PushManagerFacade?

    fun getPresenceManagerFacade(): PresenceManagerFacade?

    fun getCallManagerFacade(): CallManagerFacade?

    fun sendLogs()

    fun uninitialize()
}
