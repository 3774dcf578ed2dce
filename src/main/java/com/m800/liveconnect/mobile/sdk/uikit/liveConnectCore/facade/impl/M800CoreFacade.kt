/*
 * Adapts a core SDK instance, created from a provisioning Bundle, to the CoreFacade contract. The
 * constructor initializes the base SDK, then tries to load the optional message and call modules
 * through their factories, and each stays null if its factory or classes are missing. Feature
 * facades are built lazily on first request and wrap managers of that one SDK instance. Region
 * lookup and Retrofit access first copy the boss service id from this SDK's provision onto the
 * LiveConnectCore instance registered under the same service id, so both provisions agree before
 * the lookup or network call.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.facade.impl

import android.content.Context
import android.os.Bundle
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.facade.CoreFacade
import com.m800.sdk.call.M800CallManager
import com.m800.sdk.call.facade.CallManagerFacade
import com.m800.sdk.call.facade.impl.M800CallManagerFacade
import com.m800.sdk.core.LiveConnectInternalCore
import com.m800.sdk.core.M800Base
import com.m800.sdk.core.M800BaseManager
import com.m800.sdk.core.M800InternalCore
import com.m800.sdk.core.M800ModuleManager
import com.m800.sdk.core.M800Provision
import com.m800.sdk.core.contact.M800ContactManager
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.facade.AuthenticationManagerFacade
import com.m800.sdk.core.facade.NotificationManagerFacade
import com.m800.sdk.core.facade.PresenceManagerFacade
import com.m800.sdk.core.facade.PushManagerFacade
import com.m800.sdk.core.facade.ServerRegionFacade
import com.m800.sdk.core.facade.impl.M800AuthenticationManagerFacade
import com.m800.sdk.core.facade.impl.M800NotificationManagerFacade
import com.m800.sdk.core.facade.impl.M800PresenceManagerFacade
import com.m800.sdk.core.facade.impl.M800PushManagerFacade
import com.m800.sdk.core.facade.impl.M800RoomManagerFacade
import com.m800.sdk.core.facade.impl.M800ServerRegionFacade
import com.m800.sdk.core.facade.impl.RoomManagerFacade
import com.m800.sdk.core.logger.M800Logger
import com.m800.sdk.core.push.M800PushManager
import com.m800.sdk.message.M800MessageManager
import retrofit2.Retrofit

internal class M800CoreFacade(
    val context: Context,
    provision: Bundle
): CoreFacade {
    /**
     * Internal operations below cast this to M800InternalCore to reach its context, logger,
     * Retrofit, region lookup, custom data and log upload.
     */
    private val coreSdk: M800Base
    /**
     * These three are assigned only in init; any of them may remain null.
     */
    private var pushMgr: M800PushManager? = null
    private var messageMgr: M800MessageManager? = null
    private var callMgr: M800CallManager? = null
    init {
        // A missing provSId aborts construction with an INVALID_DATA M800ApiErrorException before
        // the SDK is initialized.
        val serviceId = provision.getString("provSId", null) ?: throw M800ApiErrorException(
            M800Error.INVALID_DATA,
            "No host name"
        )
        // provBossSid is optional; Bundle.getString falls back to an empty string when the key is
        // absent.
        val bossSid = provision.getString("provBossSid", "")
        val prov = M800Provision(serviceId)
        prov.bossServiceId = bossSid
        // Must run first, because the push manager and both module factories below depend on this
        // SDK and its context.
        this.coreSdk = M800BaseManager.initialize(context, prov)
        this.pushMgr = this.coreSdk.pushManager
        // A null factory leaves messageMgr null, and the as? cast also yields null if the created
        // object is not an M800MessageManager.
        val messageModuleFactory = M800ModuleManager.getModuleFactory("maaiiConnect.message.sdk")
        try {
            this.messageMgr = messageModuleFactory
                ?.create((this.coreSdk as M800InternalCore).m800Context, null) as? M800MessageManager
        } catch (e: NoClassDefFoundError) {
            // the message module is not on the classpath
        }
        // Same optional loading for the call module: callMgr stays null on a missing factory, a
        // wrong type or missing classes.
        val callModuleFactory = M800ModuleManager.getModuleFactory("maaiiConnect.call.sdk")
        try {
            this.callMgr = callModuleFactory
                ?.create((this.coreSdk as M800InternalCore).m800Context, null) as? M800CallManager
        } catch (e: NoClassDefFoundError) {
            // the call module is not on the classpath
        }
    }

    /**
     * Each lazy facade is created once on first access and then reused; Kotlin's default lazy is
     * synchronized, so concurrent first calls still get one instance.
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
        // Uses the shared MSON instance, which carries the history converter.
        M800NotificationManagerFacade(coreSdk.notificationManager, MSON)
    }

    /**
     * Null whenever the call module did not load; otherwise wraps callMgr with the same logger
     * that getLogger returns.
     */
    private val internalCallManagerFacade: CallManagerFacade? by lazy {
        callMgr?.let {
            M800CallManagerFacade(it, internalLoggerFacade)
        }
    }

    private val internalMessageManager: M800MessageManager? by lazy {
        messageMgr
    }

    /**
     * Null if the core SDK had no push manager at construction time.
     */
    private val internalPushManagerFacade: PushManagerFacade? by lazy {
        pushMgr?.let {
            M800PushManagerFacade(it)
        }
    }


    private val internalContactManager: M800ContactManager by lazy {
        this.coreSdk.contactManager
    }

    private val internalLoggerFacade: M800Logger by lazy {
        (coreSdk as M800InternalCore).logger
    }

    override fun getM800Sdk(): M800Base {
        return coreSdk
    }

    override fun getAuthenticationManagerFacade(): AuthenticationManagerFacade {
        return internalAuthManagerFacade
    }

    override fun getRoomManagerFacade(): RoomManagerFacade {
        return internalRoomManagerFacade
    }

    override fun getPresenceManagerFacade(): PresenceManagerFacade {
        return internalPresenceManagerFacade
    }

    override fun getNotificationManagerFacade(): NotificationManagerFacade {
        return internalNotificationManagerFacade
    }

    override fun getCallManagerFacade(): CallManagerFacade? {
        return internalCallManagerFacade
    }

    override fun getContactManager(): M800ContactManager {
        return internalContactManager
    }

    override fun getDeviceId(): String {
        return coreSdk.deviceId
    }

    override fun getLogger(): M800Logger {
        return internalLoggerFacade
    }

    override fun getRegion(context: Context): ServerRegionFacade? {
        val v2ServerFacade = (coreSdk as M800InternalCore).getRegion(context)
        // Only when a region exists is the boss service id copied; if no LiveConnectCore instance
        // is registered for this service id, or it is not a LiveConnectInternalCore, the safe
        // calls skip the copy.
        return if (v2ServerFacade != null) {

            (coreSdk as M800InternalCore).m800Context.provision.run {
                (LiveConnectCore.getInstance(this.serviceId) as? LiveConnectInternalCore)?.liveConnectContext?.provision?.bossServiceId = this.bossServiceId
            }
            M800ServerRegionFacade(v2ServerFacade)
        } else {
            null
        }
    }

    /**
     * Unlike the direct variant, this one copies the boss service id on every response, error or
     * not, then reports either (null, error) or a wrapped region.
     */
    override fun getRegion(context: Context, callback: (ServerRegionFacade?, Throwable?) -> Unit) {
        (coreSdk as M800InternalCore).getRegion(context) { region, error ->
            (coreSdk as M800InternalCore).m800Context.provision.run {
                (LiveConnectCore.getInstance(this.serviceId) as? LiveConnectInternalCore)?.liveConnectContext?.provision?.bossServiceId = this.bossServiceId
            }
            if (error != null) {
                callback(null, error)
            } else {
                // region!! relies on the core never answering with both region and error null;
                // that case would throw inside the callback.
                callback(M800ServerRegionFacade(region!!), null)
            }
        }
    }

    override fun updateDeviceInfo(
        language: String,
        enabled: Boolean,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        // The callback goes straight through, so its Boolean and Throwable are whatever the core
        // reports.
        coreSdk.updateDeviceInfo(language, enabled, callback)
    }

    override fun putCustomData(key: String, value: String) {
        (coreSdk as M800InternalCore).putCustomData(key, value)
    }

    override fun sendLogs() {
        (coreSdk as M800InternalCore).sendLogs()
    }

    override fun uninitialize() {
        // Tears down the core SDK; the facades created earlier still hold references to its
        // managers.
        coreSdk.uninitialize()
    }

    /**
     * Runs the same boss service id sync as getRetrofitService and both getRegion overloads before
     * returning the core's Retrofit.
     */
    override fun getRetrofit(): Retrofit {
        (coreSdk as M800InternalCore).m800Context.provision.run {
            (LiveConnectCore.getInstance(this.serviceId) as? LiveConnectInternalCore)?.liveConnectContext?.provision?.bossServiceId = this.bossServiceId
        }
        return (coreSdk as M800InternalCore).retrofit
    }

    /**
     * The sync step runs first on the caller's coroutine, then the core call may suspend.
     */
    override suspend fun <T> getRetrofitService(serviceClass: Class<T>): T {
        (coreSdk as M800InternalCore).m800Context.provision.run {
            (LiveConnectCore.getInstance(this.serviceId) as? LiveConnectInternalCore)?.liveConnectContext?.provision?.bossServiceId = this.bossServiceId
        }
        return (coreSdk as M800InternalCore).getRetrofitService(serviceClass)
    }

    override fun getMessageManager(): M800MessageManager? {
        return internalMessageManager
    }

    override fun getPushManagerFacade(): PushManagerFacade? {
        return internalPushManagerFacade
    }
}
