/*
 * Builds and holds the core SDK instance for one service id. The constructor wires the shared
 * event bus, logger, lifecycle, network and presence parts in dependency order, while the feature
 * managers are created lazily on first access. Region lookups go through a CSD manager on a
 * dedicated single-thread executor, and the blocking and callback variants all funnel into one
 * asynchronous method. Retrofit access uses the edge creator unless a replacement was set with
 * setRetrofit, and uninitialize tears down the running parts before removing the instance from the
 * base manager registry.
 */
package com.m800.sdk.core

import android.content.Context
import com.m800.sdk.common.eventbus.M800SharedEventBusImpl
import com.m800.sdk.common.network.M800BaseNetworkManager
import com.m800.sdk.core.auth.M800AuthenticationManager
import com.m800.sdk.core.auth.M800AuthenticationManagerImpl
import com.m800.sdk.core.common.lifecycle.M800LifecycleManagerImpl
import com.m800.sdk.core.contact.M800ContactManager
import com.m800.sdk.core.contact.M800ContactManagerImpl
import com.m800.sdk.core.contact.M800SyncNativeContactManager
import com.m800.sdk.core.conversation.M800ConversationManager
import com.m800.sdk.core.conversation.M800ConversationManagerImpl
import com.m800.sdk.core.file.M800FileManager
import com.m800.sdk.core.file.M800FileManagerImpl
import com.m800.sdk.core.internal.M800Protocol
import com.m800.sdk.core.logger.FileLogger
import com.m800.sdk.core.logger.M800Logger
import com.m800.sdk.core.logger.M800LoggerImpl
import com.m800.sdk.core.network.EdgeRetrofitCreator
import com.m800.sdk.core.network.csd.M800AppVersionData
import com.m800.sdk.core.network.csd.M800CsdManager
import com.m800.sdk.core.network.csd.M800ServerRegion
import com.m800.sdk.core.noti.M800NotificationManager
import com.m800.sdk.core.noti.M800NotificationManagerImpl
import com.m800.sdk.core.presence.M800PresenceManager
import com.m800.sdk.core.presence.M800PresenceManagerImpl
import com.m800.sdk.core.presence.MqttPresenceConnection
import com.m800.sdk.core.push.M800PushManager
import com.m800.sdk.core.remoteconfig.M800RemoteConfigManager
import com.m800.sdk.core.remoteconfig.M800RemoteConfigManagerImpl
import com.m800.sdk.core.room.M800RoomManager
import com.m800.sdk.core.room.M800RoomManagerImpl
import com.m800.sdk.core.search.M800SearchManager
import com.m800.sdk.core.search.M800SearchManagerImpl
import com.m800.sdk.core.util.M800ActivityStateMonitor
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import retrofit2.Retrofit

/**
 * Internal implementation of [M800Base] and [M800InternalCore].
 */
class M800BaseImpl(
    override val context: Context,
    override val m800Context: M800Context
) : M800Base, M800InternalCore {

    /**
     * Built on first access rather than in init; the event bus it reads is assigned in init, so
     * that first access has to come after construction finishes.
     */
    private val authManager: M800AuthenticationManager by lazy {
        M800AuthenticationManagerImpl(this, sharedEventBus)
    }

    private val internalRoomManager: M800RoomManager by lazy {
        // Receives the single-thread cursorDispatcher, so room work dispatched there runs one task
        // at a time.
        M800RoomManagerImpl(this, sharedEventBus, m800Context.preference, cursorDispatcher)
    }

    private val internalNotificationManager: M800NotificationManager by lazy {
        // Shares the same presenceConnection instance that the presence manager uses.
        M800NotificationManagerImpl(m800Context, presenceConnection, logger)
    }

    private val internalContactManager: M800ContactManager by lazy {
        M800ContactManagerImpl(this)
    }

    private val internalFileManager: M800FileManager by lazy {
        M800FileManagerImpl(this)
    }

    private val internalConversationManager: M800ConversationManager by lazy {
        M800ConversationManagerImpl(this)
    }

    private val internalSyncNativeContactManager: M800SyncNativeContactManager by lazy {
        // Takes only the logger, unlike the other lazy managers, which receive this instance.
        M800SyncNativeContactManager(logger)
    }

    private val internalSearchManager: M800SearchManager by lazy {
        M800SearchManagerImpl(this)
    }

    private val internalRemoteConfigManager: M800RemoteConfigManager by lazy {
        M800RemoteConfigManagerImpl(this)
    }

    override val authenticationManager: M800AuthenticationManager
        get() = authManager

    /**
     * Keyed by the provision's service id and backed by the context preference; serves both the
     * region and the app version lookups.
     */
    private val csdManager: M800CsdManager

    private val csdExecutor: ExecutorService

    private val cursorDispatcher: ExecutorCoroutineDispatcher

    /**
     * When non-null, it replaces the edge-created Retrofit in both retrofit and
     * getRetrofitService.
     */
    private var mockRetrofit: Retrofit? = null

    override val contactManager: M800ContactManager
        get() = internalContactManager

    override val conversationManager: M800ConversationManager
        get() = internalConversationManager

    /**
     * Read from the static base manager on every access, not cached here.
     */
    override val deviceId: String
        get() = M800BaseManager.getDeviceId()

    override val fileManager: M800FileManager
        get() = internalFileManager

    override val logger: M800Logger

    /**
     * Resolved on each read to the application cache directory of the supplied context.
     */
    override val loggerPath: File
        get() = context.cacheDir

    override val networkManager: M800BaseNetworkManager

    override val notificationManager: M800NotificationManager
        get() = internalNotificationManager

    override val presenceManager: M800PresenceManager
        get() = internalPresenceManager

    override val pushManager: M800PushManager? by lazy {
        // The factory can be null when no module is registered under that key, and pushManager
        // then stays null.
        val moduleFactory = M800ModuleManager.getModuleFactory("maaiiConnect.push.sdk")
        var pushManager: M800PushManager? = null
        try {
            // A factory result that is not a push manager becomes null through the safe cast; a
            // NoClassDefFoundError from create is swallowed, and other errors propagate out of the
            // lazy initializer.
            val protocol: M800Protocol? = moduleFactory?.create(m800Context, null)
            pushManager = protocol as? M800PushManager
        } catch (e: NoClassDefFoundError) {
            // ignore error while push is not existing
        }
        // Registers the push manager under the service id only when one was obtained. Because of
        // lazy, this runs at most once per instance.
        pushManager?.let { M800PushManager.addInstance(m800Context.provision.serviceId, it) }
        pushManager
    }

    override val remoteConfigManager: M800RemoteConfigManager
        get() = internalRemoteConfigManager

    override val retrofit: Retrofit
        get() {
            // Setting a Retrofit through setRetrofit takes priority over the edge creator.
            if (mockRetrofit != null) {
                return mockRetrofit as Retrofit;
            }
            return edgeRetrofitCreator.getRetrofit()
        }

    override val roomManager: M800RoomManager
        get() = internalRoomManager

    override val searchManager: M800SearchManager
        get() = internalSearchManager

    override val syncNativeContactManager: M800SyncNativeContactManager
        get() = internalSyncNativeContactManager

    private val sharedEventBus: M800SharedEventBusImpl
    private val lifecycleManager: M800LifecycleManagerImpl
    private val presenceConnection: MqttPresenceConnection
    private val internalPresenceManager: M800PresenceManagerImpl
    private val edgeRetrofitCreator: EdgeRetrofitCreator

    init {

        // Assigned first, because the region and app version methods depend on it and need no
        // other component.
        csdManager = M800CsdManager(m800Context.provision.serviceId, m800Context.preference)

        // Single thread on which region lookups through the CSD manager run
        csdExecutor = Executors.newSingleThreadExecutor()

        // Single-thread dispatcher handed to the room manager
        cursorDispatcher = Executors
            .newSingleThreadExecutor()
            .asCoroutineDispatcher()

        // A fresh PrivateAccess token is handed to the shared event bus when it is constructed.
        val privateAccess = PrivateAccess()

        // The event bus and logger are created before the lifecycle, network and presence
        // components, since each of those takes them as constructor arguments.
        sharedEventBus = M800SharedEventBusImpl(privateAccess = privateAccess)
        logger = M800LoggerImpl(m800Context.provision.serviceId)
        lifecycleManager = M800LifecycleManagerImpl(
            logger = logger,
            eventBus = sharedEventBus,
            scheduledExecutorService = Executors.newSingleThreadScheduledExecutor())
        networkManager = M800BaseNetworkManager(
            context = context,
            logger = logger,
            eventBus = sharedEventBus)
        // Created before the presence manager, which receives it along with networkManager.
        presenceConnection = MqttPresenceConnection(
            context = context,
            m800Context = m800Context,
            logger = logger,
            eventBus = sharedEventBus,
            mson = MSON
        )

        // Owns its own single-thread and scheduled executors, separate from the CSD and cursor
        // threads.
        internalPresenceManager = M800PresenceManagerImpl(
            logger = logger,
            eventBus = sharedEventBus,
            executorService = Executors.newSingleThreadExecutor(),
            scheduledExecutorService = Executors.newSingleThreadScheduledExecutor(),
            networkManager = networkManager,
            presenceConnection = presenceConnection)


        logger.info("Initialize M800CoreSDK version: %s", "3.2.0.568")

        // Probes the classpath for optional modules; a missing class is only logged and
        // initialization continues.
        try {
            Class.forName("com.m800.sdk.push.internal.M800PushModule")
        } catch (ex: Exception) {
            logger.info("Push module is not existing")
        }

        try {
            Class.forName("com.m800.sdk.message.internal.M800MessageModule")
        } catch (ex: Exception) {
            logger.info("Message module is not existing")
        }

        try {
            Class.forName("com.m800.sdk.call.internal.M800CallModule")
        } catch (ex: Exception) {
            logger.info("Call module is not existing")
        }

        // Undone by uninitialize with the same context.
        M800ActivityStateMonitor.initialize(context)

        // Created last, after every field it might read through this has been assigned.
        edgeRetrofitCreator = EdgeRetrofitCreator(this)
    }

    /**
     * Delegates directly to the CSD manager; forceRefresh is passed through unchanged.
     */
    override fun getAppVersionData(forceRefresh: Boolean): M800AppVersionData? {
        return csdManager.getAppVersionData(forceRefresh)
    }

    override fun getRegion(context: Context): M800ServerRegion? {
        return getRegion(context, false)
    }

    override fun getRegion(context: Context, forceRefresh: Boolean): M800ServerRegion? {
        // Blocks the calling thread until the asynchronous lookup calls back. Any error is dropped
        // and shows up only as a null result.
        val countDownLatch = CountDownLatch(1)
        var result: M800ServerRegion? = null
        getRegion(context, forceRefresh) { response, _ ->
            result = response
            countDownLatch.countDown()
        }
        // Waits with no timeout, so the return depends on the callback eventually running on
        // csdExecutor.
        countDownLatch.await()
        return result
    }

    override fun getRegion(context: Context, callback: (M800ServerRegion?, Throwable?) -> Unit) {
        getRegion(context, false, callback)
    }

    override fun getRegion(context: Context, forceRefresh: Boolean, callback: (M800ServerRegion?, Throwable?) -> Unit) {
        // Each call wraps the same csdExecutor in a new scope, so concurrent lookups still run one
        // after another on its single thread.
        val CoroutineScope = CoroutineScope(csdExecutor.asCoroutineDispatcher())
        CoroutineScope.launch {
            try {
                // Starts as an empty string; the CSD manager can write a service id into it during
                // the lookup.
                val bossServiceID = AtomicReference("")
                val result = csdManager.getRegion(context, bossServiceID, forceRefresh)
                // Copies whatever value the reference holds into the provision whenever it is
                // non-null, including the initial empty string.
                if (bossServiceID.get() != null) {
                    m800Context.provision.setBossServiceId(bossServiceID.get())
                }
                // Invoked on the CSD executor thread, not on the caller's thread. An exception
                // from the lookup, or from this callback itself, leads to callback(null, e).
                callback(result, null)
            } catch (e: Exception){
                callback(null, e)
            }
        }

    }

    /**
     * Runs synchronously on the calling thread, without csdExecutor.
     */
    override fun getRegionByNameSpace(nameSpace: String): M800ServerRegion? {
        return csdManager.getRegion(nameSpace)
    }

    override suspend fun <T : Any> getRetrofitService(serviceClass: Class<T>): T {
        // Mirrors the retrofit getter: a Retrofit set with setRetrofit builds the service directly
        // and bypasses the suspending edge creation.
        if (mockRetrofit != null) {
            return mockRetrofit!!.create(serviceClass)
        }
        return edgeRetrofitCreator.createRetrofitService(serviceClass)
    }

    override fun putCustomData(key: String, value: String) {
        // Uses the first FileLogger found in the static logger list; with none registered, the
        // call does nothing.
        val fileLogger = M800LoggerImpl.mLoggers
            .filterIsInstance(FileLogger::class.java)
            .firstOrNull()
        fileLogger?.putCustomData(key, value)
    }

    override fun query(name: String): Any? {
        // Returns null for every name.
        return null
    }

    override fun sendLogs() {
        // Same lookup as putCustomData; does nothing when no FileLogger is registered.
        val fileLogger = M800LoggerImpl.mLoggers
            .filterIsInstance(FileLogger::class.java)
            .firstOrNull()
        fileLogger?.sendLogs()
    }

    fun setRetrofit(retrofit: Retrofit){
        // Later calls to retrofit and getRetrofitService use this instance until it is replaced.
        mockRetrofit = retrofit
    }

    override fun uninitialize() {
        // Stops the activity monitor, lifecycle, network and presence components before dropping
        // the registry entry, so the instance is still registered while it shuts down.
        M800ActivityStateMonitor.uninitialize(context)

        lifecycleManager.uninitialize()
        networkManager.uninitialize()

        internalPresenceManager.uninitialize()

        // Removes the registry entry under the same service id used throughout initialization.
        M800BaseManager.removeInstance(m800Context.provision.serviceId)
    }

    override fun updateDeviceInfo(language: String, enabled: Boolean, callback: (Boolean?, Throwable?) -> Unit) {
        // Forwards to the shared presence connection, which invokes the callback.
        presenceConnection.updateDeviceInfo(language, enabled, callback)
    }

    /**
     * This class is used to provide the access for internal components.
     */
    class PrivateAccess
}
