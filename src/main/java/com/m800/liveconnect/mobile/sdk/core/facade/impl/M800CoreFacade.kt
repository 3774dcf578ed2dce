package com.m800.liveconnect.mobile.sdk.core.facade.impl

import android.content.Context
import android.os.Bundle

import com.m800.liveconnect.mobile.sdk.core.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.core.LiveConnectInternalCore
import com.m800.liveconnect.mobile.sdk.core.facade.AuthenticationManagerFacade
import com.m800.liveconnect.mobile.sdk.core.facade.CallManagerFacade
import com.m800.liveconnect.mobile.sdk.core.facade.CoreFacade
import com.m800.liveconnect.mobile.sdk.core.facade.MessageManagerFacade
import com.m800.liveconnect.mobile.sdk.core.facade.NotificationManagerFacade
import com.m800.liveconnect.mobile.sdk.core.facade.PresenceManagerFacade
import com.m800.liveconnect.mobile.sdk.core.facade.PushManagerFacade
import com.m800.liveconnect.mobile.sdk.core.facade.RoomManagerFacade
import com.m800.liveconnect.mobile.sdk.core.facade.ServerRegionFacade
import com.m800.sdk.call.M800CallManager
import com.m800.sdk.core.M800Base
import com.m800.sdk.core.M800BaseManager
import com.m800.sdk.core.M800InternalCore
import com.m800.sdk.core.M800ModuleManager
import com.m800.sdk.core.M800Provision
import com.m800.sdk.core.contact.M800ContactManager
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.logger.M800Logger
import com.m800.sdk.message.M800MessageManager
import com.m800.sdk.push.M800PushManager

import retrofit2.Retrofit

/**
 * Facade over a single core SDK instance created from the provision bundle; optional push, message
 * and call modules are null when their module is not available.
 */
internal class M800CoreFacade(val context: Context, provision: Bundle) : CoreFacade {
    private val coreSdk: M800Base

    // Facade modules
    private var pushMgr: M800PushManager? = null
    private var messageMgr: M800MessageManager? = null
    private var callMgr: M800CallManager? = null

    init {
        // The host name is mandatory: a missing "provSId" fails construction with INVALID_DATA
        // instead of creating a core SDK without a host.
        val hostName = provision.getString("provSId", null) ?: throw M800ApiErrorException(M800Error.INVALID_DATA, "No host name")
        // A missing "provBossSid" defaults to an empty boss service id rather than failing.
        val bossSid = provision.getString("provBossSid", "")
        val provision = M800Provision(hostName).apply {
            bossServiceId = bossSid
        }
        // The core SDK must exist before the module factories run, since each factory is given its
        // m800Context.
        coreSdk = M800BaseManager.initialize(context, provision)

        val pushModuleFactory = M800ModuleManager.getModuleFactory("maaiiConnect.push.sdk")
         // A missing factory, a product of another type, or NoClassDefFoundError when the module's
         // classes are absent all leave pushMgr null instead of failing construction.
         pushMgr = try {
             pushModuleFactory?.create((coreSdk as M800InternalCore).m800Context, null) as? M800PushManager
         } catch (e: NoClassDefFoundError) {
             null
         }

        val messageModuleFactory = M800ModuleManager.getModuleFactory("maaiiConnect.message.sdk")
        // Same optional-module rule as push: absence yields a null message manager.
        messageMgr =  try {
             messageModuleFactory?.create((coreSdk as M800InternalCore).m800Context, null) as? M800MessageManager
         } catch (e: NoClassDefFoundError) {
             null
         }

        val callModuleFactory = M800ModuleManager.getModuleFactory("maaiiConnect.call.sdk")
        // Same optional-module rule as push: absence yields a null call manager.
        callMgr = try {
            callModuleFactory?.create((coreSdk as M800InternalCore).m800Context, null) as? M800CallManager
        } catch (e: NoClassDefFoundError) {
            null
        }
    }

    /**
     * Wrappers are built lazily, on first use of each getter, not during init.
     */
    private val internalAuthManagerFacade: AuthenticationManagerFacade by lazy {
        M800AuthenticationManagerFacade(coreSdk.authenticationManager)
    }

    private val internalRoomManagerFacade: RoomManagerFacade by lazy {
        M800RoomManagerFacade(coreSdk.roomManager)
    }

    private val internalPresenceManagerFacade: PresenceManagerFacade by lazy {
        M800PresenceManagerFacade(coreSdk.presenceManager)
    }

    private val internalNotificationManagerFacade: NotificationManagerFacade by lazy {
        M800NotificationManagerFacade(coreSdk.notificationManager, getMSON())
    }

    /**
     * Null whenever the call module was not loaded, so callers of getCallManagerFacade must handle
     * null.
     */
    private val internalCallManagerFacade: CallManagerFacade? by lazy {
        callMgr?.let { manager ->
            M800CallManagerFacade(manager, internalLoggerFacade)
        }
    }

    /**
     * Null whenever the message module was not loaded.
     */
    private val internalMessageManagerFacade: MessageManagerFacade? by lazy {
        messageMgr?.let { M800MessageManagerFacade(it) }
    }

    /**
     * Null whenever the push module was not loaded.
     */
    private val internalPushManagerFacade: PushManagerFacade? by lazy {
        pushMgr?.let { M800PushManagerFacade(it) }
    }

    private val internalContactManager: M800ContactManager by lazy {
        coreSdk.contactManager
    }

    private val internalLoggerFacade: M800Logger by lazy {
        (coreSdk as M800InternalCore).logger
    }

    /**
     * Get authentication manager.
     *
     * @see [M800AuthenticationManager] for details.
     */
    override fun getAuthenticationManagerFacade() = internalAuthManagerFacade

    /**
     * Get call manager.
     *
     * @see [M800CallManager] for details.
     */
    override fun getCallManagerFacade() = internalCallManagerFacade

    /**
     * Get cloud contact manager.
     *
     * @see [M800ContactManager] for details.
     */
    override fun getContactManager() = internalContactManager

    /**
     * Get a unique identifier for the device
     *
     * @return An identifier that uniquely identifies the device.
     */
    override fun getDeviceId() = coreSdk.deviceId

    override fun getLogger() = internalLoggerFacade

    /**
     * Get the SDK reference.
     *
     * @return The SDK reference.
     */
    override fun getM800Sdk() = coreSdk

    /**
     * Get the message manager.
     *
     * @see [M800MessageManager] for details.
     */
    override fun getMessageManagerFacade() = internalMessageManagerFacade

    /**
     * Get notification manager.
     *
     * @see [M800NotificationManager] for details.
     */
    override fun getNotificationManagerFacade() = internalNotificationManagerFacade

    /**
     * Get presence manager.
     *
     * @see [M800PresenceManager] for details.
     */
    override fun getPresenceManagerFacade() = internalPresenceManagerFacade

    /**
     * Get the push manager.
     *
     * @see [M800PushManager] for details.
     */
    override fun getPushManagerFacade() = internalPushManagerFacade

    /**
     * Returns null when the core SDK has no region; the boss service id is only synced when a
     * region exists.
     */
    override fun getRegion(context: Context): ServerRegionFacade? {
        val region = (coreSdk as M800InternalCore).getRegion(context)

        return region?.let {
            // Copy the core SDK's boss service id into the LiveConnect provision.
            val coreSDKProvision = (coreSdk as M800InternalCore).m800Context.provision
            // The LiveConnect core is looked up by the core SDK's service id; if it is absent or
            // not an internal core, the sync is silently skipped.
            val coreMixCore = LiveConnectCore.getInstance(coreSDKProvision.serviceId)
            (coreMixCore as? LiveConnectInternalCore)?.liveConnectContext?.provision?.bossServiceId = coreSDKProvision.bossServiceId
            M800ServerRegionFacade(it)
        }
    }

    override fun getRegion(context: Context, callback: (ServerRegionFacade?, Throwable?) -> Unit) {
        (coreSdk as M800InternalCore).getRegion(context) { region, error ->
            // Copy the core SDK's boss service id into the LiveConnect provision.
            val coreSDKProvision = (coreSdk as M800InternalCore).m800Context.provision
            val coreMixCore = LiveConnectCore.getInstance(coreSDKProvision.serviceId)
            (coreMixCore as? LiveConnectInternalCore)?.liveConnectContext?.provision?.bossServiceId = coreSDKProvision.bossServiceId
            
            // The boss service id is synced before the error check, so it is copied even when the
            // region lookup fails.
            if (error != null) {
                callback(null, error)
                return@getRegion
            }
            // On success a null region is treated as impossible; a null region without an error
            // throws here.
            callback(M800ServerRegionFacade(region!!), null)
        }
    }

    /**
     * Syncs the boss service id before handing out Retrofit so requests see the current value.
     */
    override fun getRetrofit(): Retrofit {
        // Copy the core SDK's boss service id into the LiveConnect provision.
        val coreSDKProvision = (coreSdk as M800InternalCore).m800Context.provision
        val coreMixCore = LiveConnectCore.getInstance(coreSDKProvision.serviceId)
        (coreMixCore as? LiveConnectInternalCore)?.liveConnectContext?.provision?.bossServiceId = coreSDKProvision.bossServiceId
        
        return (coreSdk as M800InternalCore).retrofit
    }

    /**
     * This is a helper function that abstracts the use of RetrofitInterface.
     *
     * It is typically used to reference all your REST service endpoints define with
     * Retrofit. In turn, the client can easily hook into your RESTful API using
     * Retrofit's [Retrofit.create] functionality.
     *
     * @param serviceClass The desired service interface class.
     * @param T The type of the desired service interface class.
     * @return A Retrofit class that represents the type of the interface reference.
     */
    override fun <T> getRetrofitService(serviceClass: Class<T>) : T {
        // Copy the core SDK's boss service id into the LiveConnect provision.
        val coreSDKProvision = (coreSdk as M800InternalCore).m800Context.provision
        // Same sync as getRetrofit, done on every call rather than once.
        val coreMixCore = LiveConnectCore.getInstance(coreSDKProvision.serviceId)
        (coreMixCore as? LiveConnectInternalCore)?.liveConnectContext?.provision?.bossServiceId = coreSDKProvision.bossServiceId
        
        return (coreSdk as M800InternalCore).getRetrofitService(serviceClass)
    }

    override fun getRoomManagerFacade() = internalRoomManagerFacade

    override fun putCustomData(key: String, value: String) {
        (coreSdk as M800InternalCore).putCustomData(key, value)
    }

    /**
     * Send application diagnostic logs.
     */
    override fun sendLogs() {
        (coreSdk as M800InternalCore).sendLogs()
    }

    /**
     * Uninitialize SDK objects that this Facade have access to.
     *
     * * This API should only be used internally by LiveConnect, and
     *   should not be used by third party developer.
     * * After uninitializing these objects, features related to
     *   these objects will become unavailable.
     */
    override fun uninitialize() {
        // Only the core SDK is uninitialized here; the optional module managers and lazy wrappers
        // are not released.
        coreSdk.uninitialize()
    }
}
