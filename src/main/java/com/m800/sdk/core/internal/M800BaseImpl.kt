/*
 * Builds and holds one SDK core for a provisioned service. Logging, the shared event bus,
 * lifecycle, network, auth, presence, notification, room, remote-config and file managers are
 * built when the object is constructed. Most other managers are built on first access, and each
 * manager receives this object as its core. The init block loads optional push, message and call
 * modules and hooks activity-state callbacks. It also resolves the server region when no serviceId
 * is provisioned. Network services come from an injected Retrofit if one was set, otherwise from
 * EdgeConnection. Region lookups run one at a time on csdExecutor and may write
 * provision.serviceId.
 */
package com.m800.sdk.core.internal

import android.app.Activity
import android.content.Context

import com.m800.sdk.common.eventbus.M800SharedEventBusImpl
import com.m800.sdk.common.network.M800BaseNetworkManager
import com.m800.sdk.core.auth.CinnoxAuthenticationManager
import com.m800.sdk.core.auth.LiveConnectAuthenticationManager
import com.m800.sdk.core.auth.LiveConnectAuthenticationManagerImpl
import com.m800.sdk.core.auth.LiveConnectUserType
import com.m800.sdk.core.auth.M800AuthenticationManager
import com.m800.sdk.core.auth.M800AuthenticationManagerImpl
import com.m800.sdk.core.internal.admin.LiveConnectAdminManager
import com.m800.sdk.core.internal.admin.LiveConnectAdminManagerImpl
import com.m800.sdk.core.internal.announcement.LiveConnectAnnouncementManager
import com.m800.sdk.core.internal.announcement.LiveConnectAnnouncementManagerImpl
import com.m800.sdk.core.internal.cannedmessage.M800CannedMessageManager
import com.m800.sdk.core.internal.cannedmessage.M800CannedMessageManagerImpl
import com.m800.sdk.core.common.lifecycle.M800LifecycleManagerImpl
import com.m800.sdk.core.internal.contact.M800ContactManager
import com.m800.sdk.core.internal.contact.M800ContactManagerImpl
import com.m800.sdk.core.internal.contact.M800SyncNativeContactManager
import com.m800.sdk.core.internal.conversation.LiveConnectConversationManager
import com.m800.sdk.core.internal.conversation.LiveConnectConversationManagerImpl
import com.m800.sdk.core.internal.conversation.M800ConversationManager
import com.m800.sdk.core.internal.conversation.M800ConversationManagerImpl
import com.m800.sdk.core.internal.crm.MaaiiConnectCRMManager
import com.m800.sdk.core.internal.crm.MaaiiConnectCRMManagerImpl
import com.m800.sdk.core.internal.file.M800FileManager
import com.m800.sdk.core.internal.file.M800FileManagerImpl
import com.m800.sdk.core.internal.label.M800LabelManager
import com.m800.sdk.core.internal.label.M800LabelManagerImpl
import com.m800.sdk.core.internal.logger.FileLogger
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.logger.M800LoggerImpl
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.EdgeConnection
import com.m800.sdk.core.internal.network.LiveConnectApiService
import com.m800.sdk.core.internal.network.csd.M800AppVersionData
import com.m800.sdk.core.internal.network.csd.M800CsdManager
import com.m800.sdk.core.internal.network.csd.M800ServerRegion
import com.m800.sdk.core.internal.network.data.DeviceData
import com.m800.sdk.core.internal.noti.M800NotificationManager
import com.m800.sdk.core.internal.noti.M800NotificationManagerImpl
import com.m800.sdk.core.plan.LiveConnectPlanManager
import com.m800.sdk.core.internal.plan.LiveConnectPlanManagerImpl
import com.m800.sdk.core.internal.presence.M800PresenceManager
import com.m800.sdk.core.internal.presence.M800PresenceManagerImpl
import com.m800.sdk.core.internal.presence.MqttPresenceConnection
import com.m800.sdk.core.internal.push.CinnoxInternalPushManager
import com.m800.sdk.core.internal.push.CinnoxPushManagerImpl
import com.m800.sdk.push.M800PushManager
import com.m800.sdk.core.internal.remoteconfig.M800RemoteConfigManager
import com.m800.sdk.core.internal.remoteconfig.M800RemoteConfigManagerImpl
import com.m800.sdk.core.internal.room.LiveConnectInquiryManager
import com.m800.sdk.core.internal.room.LiveConnectInquiryManagerImpl
import com.m800.sdk.core.internal.room.LiveConnectRoomManager
import com.m800.sdk.core.internal.room.LiveConnectRoomManagerImpl
import com.m800.sdk.core.internal.room.M800RoomManager
import com.m800.sdk.core.internal.room.M800RoomManagerImpl
import com.m800.sdk.core.internal.search.M800SearchManager
import com.m800.sdk.core.internal.search.M800SearchManagerImpl
import com.m800.sdk.core.internal.staff.LiveConnectMyAccountDataManager
import com.m800.sdk.core.internal.staff.LiveConnectMyAccountDataManagerImpl
import com.m800.sdk.core.internal.staff.LiveConnectStaffManager
import com.m800.sdk.core.internal.staff.LiveConnectStaffManagerImpl
import com.m800.sdk.core.internal.util.LiveConnectDeviceUtil
import com.m800.sdk.core.util.M800ActivityStateMonitor
import com.m800.sdk.core.internal.util.StateMonitorActivityState
import com.m800.sdk.core.visitor.LiveConnectVisitorManager
import com.m800.sdk.core.internal.visitor.LiveConnectVisitorManagerImpl
import com.m800.sdk.core.staff.CinnoxStaffManager

import java.io.IOException
import java.security.GeneralSecurityException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

import retrofit2.Retrofit

/**
 * Delivers either a region or an error: getRegion passes (result, null) when the csdManager lookup
 * returns, and (null, exception) when it throws.
 */
internal typealias RegionCallback = (result: M800ServerRegion?, error: Throwable?) -> Unit
/**
 * Handed unchanged to presenceConnection.updateDeviceInfo, which decides when and with what values
 * it is invoked.
 */
internal typealias BoolMSONCallback = (Boolean?, Throwable?) -> Unit
/**
 * stateCallback does nothing unless firstTime is true.
 */
private typealias ActivityStateCallback = (activity: Activity?, state: StateMonitorActivityState, firstTime: Boolean) -> Unit

internal class M800BaseImpl @Throws(IOException::class, GeneralSecurityException::class) constructor(
    override val context: Context,
    override val m800Context: M800Context
) : M800Base, M800InternalCore {
    /**
     * Declared first so it is already set when the init block passes it to error logs.
     */
    internal val TAG = M800BaseImpl::class.java.simpleName
    /**
     * Built from the provisioned serviceName and passed to the managers and connections below, so
     * they all write to one logger.
     */
    override val logger = M800LoggerImpl(m800Context.provision.serviceName)
    /**
     * This single bus is passed to the lifecycle, network, authentication, presence and room
     * managers and to presenceConnection. An instance of the nested PrivateAccess class is handed
     * to its constructor.
     */
    private val sharedEventBus = M800SharedEventBusImpl(PrivateAccess())
    private val lifecycleManager =
        M800LifecycleManagerImpl(logger, sharedEventBus, Executors.newSingleThreadScheduledExecutor())
    override val networkManager = M800BaseNetworkManager(context, logger, sharedEventBus)
    private val authManager = M800AuthenticationManagerImpl(this, sharedEventBus)
    /**
     * One thread runs every callback-style getRegion lookup, so lookups and their writes to
     * provision.serviceId never overlap.
     */
    private val csdExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    private val csdManager = M800CsdManager(
        context,
        m800Context.provision.serviceName,
        m800Context.preference,
        this
    )

    /**
     * One connection object shared by internalPresenceManager, internalNotificationManager and
     * updateDeviceInfo. It must stay declared above those two managers, because they take it as a
     * constructor argument.
     */
    private val presenceConnection = MqttPresenceConnection(
        context,
        m800Context,
        logger,
        sharedEventBus,
        MSON
    )
    private val internalPresenceManager = M800PresenceManagerImpl(
        this, context, logger, sharedEventBus, Executors.newSingleThreadExecutor(),
        Executors.newSingleThreadScheduledExecutor(), networkManager, presenceConnection
    )
    private val internalNotificationManager =
        M800NotificationManagerImpl(m800Context, presenceConnection, logger)
    /**
     * The room manager gets its own single-thread executor wrapped as a coroutine dispatcher, so
     * its coroutines run one at a time.
     */
    private val internalRoomManager =
        M800RoomManagerImpl(this, sharedEventBus, m800Context.preference, Executors.newSingleThreadExecutor().asCoroutineDispatcher())
    private val internalRemoteConfigManager = M800RemoteConfigManagerImpl(this)
    private val internalFileManager = M800FileManagerImpl(this)

    /**
     * Supplies Retrofit and service instances whenever mockRetrofit is null.
     */
    private val edgeConnection = EdgeConnection(this)

    /**
     * Must be declared before the init block that registers it, or it would still be null at
     * registration. A first-time CREATED event checks the license cache and a first-time RESUMED
     * event pushes the device profile. All other states are ignored.
     */
    private val stateCallback: ActivityStateCallback = { _, state, firstTime ->
        if (firstTime) {
            when (state) {
                StateMonitorActivityState.CREATED -> authManager.checkLicenseCache()
                StateMonitorActivityState.RESUMED -> {
                    updateDeviceProfile()
                }
                else -> {}
            }
        }
    }

    /**
     * Once set through setRetrofit, it replaces EdgeConnection in getRetrofit and
     * getRetrofitService, and getRetrofitService then skips the serviceId region check.
     */
    private var mockRetrofit: Retrofit? = null

    /**
     * Stays null if the push factory is absent, if the factory returns something that is not an
     * M800PushManager, or if its classes fail to load.
     */
    override var pushManager: M800PushManager? = null
    private var messageProtocol: M800Protocol? = null
    internal var callProtocol: M800Protocol? = null

    init {
        logger.info("Initialize M800CoreSDK version: %s", "4.6.0.972")

        // Class.forName loads and initializes the module class, running its static initializers
        // before the factory lookup below. A ClassNotFoundException is only logged, and
        // construction goes on.
        try {
            Class.forName("com.m800.sdk.push.internal.M800PushModule")
        } catch (e: Exception) {
            logger.info("Push module is not existing")
        }
        val pushProtocolFactory =
            M800ModuleManager.getModuleFactory("maaiiConnect.push.sdk")
        // The as? cast turns a non-push result into null. A NoClassDefFoundError from a partly
        // present module is logged and also gives null.
        pushManager = try {
            pushProtocolFactory?.create(this, null) as? M800PushManager
        } catch (e: NoClassDefFoundError) {
            logger.errorException(TAG, "create push manager error", e)
            null
        }

        try {
            Class.forName("com.m800.sdk.message.internal.M800MessageModule")
        } catch (e: Exception) {
            logger.info("Message module is not existing")
        }

        val messageProtocolFactory =
            M800ModuleManager.getModuleFactory("maaiiConnect.message.sdk")
        // Same pattern as push: a missing factory or a class-loading error leaves messageProtocol
        // null.
        messageProtocol = try {
            messageProtocolFactory?.create(this, null)
        } catch (e: NoClassDefFoundError) {
            logger.errorException(TAG, "create message protocol error", e)
            null
        }

        try {
            Class.forName("com.m800.sdk.call.internal.M800CallModule")
        } catch (e: Exception) {
            logger.info("Call module is not existing")
        }

        val callProtocolFactory =
            M800ModuleManager.getModuleFactory("maaiiConnect.call.sdk")
        callProtocol = try {
            callProtocolFactory?.create(this, null)
        } catch (e: NoClassDefFoundError) {
            logger.errorException(TAG, "create call protocol error", e)
            null
        }
        // Initialize before registering. uninitialize undoes the two steps in reverse order.
        M800ActivityStateMonitor.initialize(context)
        M800ActivityStateMonitor.registerCallback(stateCallback)
        // A stored customer id, read with an empty default, is copied into the file logger's
        // custom data. putCustomData does nothing when no FileLogger is registered.
        val customId = m800Context.preference.getString("cusdata_cusid", "")
        if (customId.isNotEmpty()) {
            putCustomData("customId", customId)
        }
        // Without a serviceId, the region is resolved in the background. The suspend getRegion
        // blocks this IO worker until csdManager answers, then may set provision.serviceId.
        if (m800Context.provision.serviceId.isEmpty()) {
            CoroutineScope(Dispatchers.IO).launch {
                getRegion(context)
            }
        }
    }

    /**
     * Replaces EdgeConnection as the source of Retrofit and services for every later call on this
     * instance.
     */
    fun setRetrofit(retrofit: Retrofit) {
        this.mockRetrofit = retrofit
    }

    /**
     * Module protocols are released first. stateCallback is unregistered before the activity
     * monitor is shut down. Then the lifecycle, network and presence managers are stopped, and
     * last the instance is removed from M800BaseManager under its serviceName.
     */
    override fun uninitialize() {
        pushManager?.release()
        messageProtocol?.deinit()
        callProtocol?.deinit()
        M800ActivityStateMonitor.unregisterCallback(stateCallback)
        M800ActivityStateMonitor.uninitialize(context)
        lifecycleManager.uninitialize()
        networkManager.uninitialize()
        internalPresenceManager.uninitialize()
        M800BaseManager.removeInstance(m800Context.provision.serviceName)
    }

    fun getMessageProtocol(): M800Protocol? {
        return messageProtocol
    }

    fun getCallProtocol(): M800Protocol? {
        return callProtocol
    }

    /**
     * Returns the authManager built at construction. authenticationManager below casts this same
     * object.
     */
    override val m800AuthenticationManager: M800AuthenticationManager
        get() = authManager

    /**
     * Kotlin's default lazy is synchronized, so each lazy manager is built once, on first access,
     * even across threads. These delegates are assigned only after the init block has run, so init
     * must not read any lazy property.
     */
    override val liveconnectAuthenticationManager: LiveConnectAuthenticationManager by lazy {
        LiveConnectAuthenticationManagerImpl(this, logger)
    }

    private val internalStaffManager: LiveConnectStaffManager by lazy {
        LiveConnectStaffManagerImpl(this)
    }

    private val internalAdminManager: LiveConnectAdminManager by lazy {
        LiveConnectAdminManagerImpl(this)
    }

    override val m800StaffManager: LiveConnectStaffManager
        get() = internalStaffManager

    override val adminManager: LiveConnectAdminManager
        get() = internalAdminManager

    override val presenceManager: M800PresenceManager
        get() = internalPresenceManager

    override val notificationManager: M800NotificationManager
        get() = internalNotificationManager

    private val internalPlanManager: LiveConnectPlanManager by lazy {
        LiveConnectPlanManagerImpl(this)
    }

    override val planManager: LiveConnectPlanManager
        get() = internalPlanManager

    override val roomManager: M800RoomManager
        get() = internalRoomManager

    /**
     * Wraps the eagerly built internalRoomManager instead of building a second room manager.
     */
    override val liveconnectRoomManager: LiveConnectRoomManager by lazy {
        LiveConnectRoomManagerImpl(this, internalRoomManager)
    }

    private val internalInquiryManager: LiveConnectInquiryManager by lazy {
        LiveConnectInquiryManagerImpl(this, logger)
    }

    override val inquiryManager: LiveConnectInquiryManager
        get() = internalInquiryManager

    private val internalContactManager: M800ContactManager by lazy {
        M800ContactManagerImpl(this)
    }

    override val contactManager: M800ContactManager
        get() = internalContactManager

    private val internalVisitorManager: LiveConnectVisitorManager by lazy {
        LiveConnectVisitorManagerImpl(this)
    }

    override val visitorManager: LiveConnectVisitorManager
        get() = internalVisitorManager

    /**
     * mockRetrofit wins when set; otherwise EdgeConnection decides, and it may return null.
     */
    override suspend fun getRetrofit(): Retrofit? {
        return if (mockRetrofit != null) {
            mockRetrofit!!
        } else {
            edgeConnection.getRetrofit()
        }
    }

    /**
     * Read from M800BaseManager on every access; nothing is cached here.
     */
    override val deviceId: String
        get() = M800BaseManager.getDeviceId()

    private val internalConversationManager: M800ConversationManager by lazy {
        M800ConversationManagerImpl(this)
    }

    override val conversationManager: M800ConversationManager
        get() = internalConversationManager

    override val liveconnectConversationManager: LiveConnectConversationManager by lazy {
        LiveConnectConversationManagerImpl(this, logger)
    }

    private val internalSyncNativeContactManager: M800SyncNativeContactManager by lazy {
        M800SyncNativeContactManager(logger)
    }

    override val syncNativeContactManager: M800SyncNativeContactManager
        get() = internalSyncNativeContactManager

    private val internalMyAccountDataManager: LiveConnectMyAccountDataManager by lazy {
        LiveConnectMyAccountDataManagerImpl(this)
    }

    override val myAccountDataManager: LiveConnectMyAccountDataManager
        get() = internalMyAccountDataManager

    private val internalSearchManager: M800SearchManager by lazy {
        M800SearchManagerImpl(this)
    }

    override val searchManager: M800SearchManager
        get() = internalSearchManager

    override val fileManager: M800FileManager
        get() = internalFileManager

    private val internalPushManager: CinnoxInternalPushManager by lazy {
        CinnoxPushManagerImpl(this, logger)
    }

    override val cinnoxInternalPushManager: CinnoxInternalPushManager
        get() = internalPushManager

    private val internalAnnouncementManager: LiveConnectAnnouncementManager by lazy {
        LiveConnectAnnouncementManagerImpl(this)
    }

    override val announcementManager: LiveConnectAnnouncementManager
        get() = internalAnnouncementManager

    private val internalSalesForceManager: MaaiiConnectCRMManager by lazy {
        MaaiiConnectCRMManagerImpl(this)
    }

    override val maaiiConnectCRMManager: MaaiiConnectCRMManager
        get() = internalSalesForceManager

    private val internalLabelManager: M800LabelManager by lazy {
        M800LabelManagerImpl(this)
    }

    override val labelManager: M800LabelManager
        get() = internalLabelManager

    private val internalCannedMessageManager: M800CannedMessageManager by lazy {
        M800CannedMessageManagerImpl(this)
    }

    override val cannedMessageManager: M800CannedMessageManager
        get() = internalCannedMessageManager

    /**
     * Passes straight through to presenceConnection, which owns sending the language and the
     * incoming-call flag.
     */
    override fun updateDeviceInfo(
        language: String,
        allowIncomingCall: Boolean,
        callback: BoolMSONCallback
    ) {
        presenceConnection.updateDeviceInfo(language, allowIncomingCall, callback)
    }

    /**
     * Runs on Dispatchers.IO and returns at once. It acts only when a user is signed in and that
     * user's type is STAFF. The device name, timezone, hardware, platform and language are sent
     * for that user's eId under the provisioned serviceId.
     */
    fun updateDeviceProfile() {
        CoroutineScope(Dispatchers.IO).launch {
            val currentUser = liveconnectAuthenticationManager.currentUser ?: return@launch
            if (currentUser.type != LiveConnectUserType.STAFF) {
                return@launch
            }
            val data = DeviceData.UpdateDeviceProfileData(
                deviceName = LiveConnectDeviceUtil.getDeviceName(context),
                timezone = LiveConnectDeviceUtil.getTimezone(),
                hardware = LiveConnectDeviceUtil.getHardware(),
                platform = LiveConnectDeviceUtil.getPlatform(),
                language = LiveConnectDeviceUtil.getLanguage()
            )
            // getRetrofitService may first block on a region lookup. If it yields no service, call
            // is null and nothing is sent.
            val call = getRetrofitService(LiveConnectApiService::class.java)?.updateDeviceProfile(
                m800Context.provision.serviceId,
                currentUser.eId,
                data
            )
            // Only failures are reported, through the logger. A successful response is dropped,
            // and no result reaches any caller.
            call?.enqueue(object : ApiResponseCallback<ApiResponse<Unit>>(m800Context) {
                override fun onApiResponseResult(
                    data: ApiResponse<Unit>?,
                    throwable: Throwable?
                ) {
                    if (throwable != null) {
                        logger.errorException(
                            TAG,
                            "Update profile fail.",
                            throwable
                        )
                    }
                }
            })
        }
    }

    /**
     * Relies on authManager also implementing CinnoxAuthenticationManager; the plain as cast
     * throws if it does not.
     */
    override val authenticationManager: CinnoxAuthenticationManager
        get() = m800AuthenticationManager as CinnoxAuthenticationManager

    /**
     * Same plain cast on the lazily built staff manager, which also triggers its creation.
     */
    override val staffManager: CinnoxStaffManager
        get() = internalStaffManager as CinnoxStaffManager

    override val remoteConfigManager: M800RemoteConfigManager
        get() = internalRemoteConfigManager

    /**
     * Read from csdManager on every access, so it reflects the latest region lookup.
     */
    override val isoCode: String?
        get() = csdManager.isoCode

    /**
     * Uses the first FileLogger found among M800LoggerImpl.mLoggers and does nothing if there is
     * none. The local logger shadows the class property.
     */
    override fun sendLogs() {
        val logger =
            M800LoggerImpl.mLoggers.find { it is FileLogger } ?: return
        logger as FileLogger
        logger.sendLogs()
    }

    /**
     * Same FileLogger lookup as sendLogs. Values are stored only when a FileLogger is registered.
     */
    override fun putCustomData(key: String, value: String?) {
        val logger =
            M800LoggerImpl.mLoggers.find { it is FileLogger } ?: return
        logger as FileLogger
        logger.putCustomData(key, value)
    }

    /**
     * With mockRetrofit set, the service is created from it directly. Otherwise an empty serviceId
     * triggers a blocking region lookup that can fill it in before EdgeConnection builds the
     * service.
     */
    override suspend fun <T: Any> getRetrofitService(serviceClass: Class<T>): T? {
        if (mockRetrofit != null) {
            return mockRetrofit!!.create(serviceClass)
        }

        if (m800Context.provision.serviceId.isEmpty()) {
            getRegion(context)
        }
        return edgeConnection.createRetrofitService(serviceClass)
    }

    /**
     * Returns immediately; the lookup runs on csdExecutor. Any Exception from csdManager is passed
     * to the callback as its error, with a null result.
     */
    override fun getRegion(
        context: Context,
        forceRefresh: Boolean,
        callback: RegionCallback
    ) {
        CoroutineScope(csdExecutor.asCoroutineDispatcher()).launch {
            try {
                // Starts as an empty string and is handed to csdManager. Whatever non-null value
                // it holds afterwards is written to provision.serviceId, even if csdManager left
                // it unchanged.
                val atomicServiceId = AtomicReference<String?>("")
                val result = csdManager.getRegion(context, atomicServiceId, forceRefresh)
                atomicServiceId.get()?.let {
                    m800Context.provision.serviceId = it
                }
                callback.invoke(result, null)
            } catch (e: Exception) {
                callback.invoke(null, e)
            }
        }
    }

    override fun getRegion(
        context: Context,
        callback: RegionCallback
    ) {
        getRegion(context, false, callback)
    }

    /**
     * Turns the callback form into a direct result. The latch blocks the calling thread, not just
     * the coroutine, until the callback runs. An error is discarded and gives null.
     */
    override suspend fun getRegion(context: Context, forceRefresh: Boolean): M800ServerRegion? {
        val latch = CountDownLatch(1)
        var result: M800ServerRegion? = null
        getRegion(context, forceRefresh) { r, _ ->
            result = r
            latch.countDown()
        }
        latch.await()
        return result
    }

    /**
     * Looks the region up in csdManager by nameSpace on the calling thread, without going through
     * csdExecutor.
     */
    override fun getRegionByNameSpace(nameSpace: String): M800ServerRegion? {
        return csdManager.getRegion(nameSpace)
    }

    override val tidyUrl: String?
        get() = csdManager.getTidyUrl()

    override val tidyUrlCn: String?
        get() = csdManager.getTidyUrlCn()

    /**
     * Same as getRegion(context, false): a cached region may be returned without a refresh.
     */
    override suspend fun getRegion(context: Context): M800ServerRegion? {
        return getRegion(context, false)
    }

    /**
     * Delegates to csdManager on the calling thread; forceRefresh is passed through unchanged.
     */
    override fun getAppVersionData(forceRefresh: Boolean): M800AppVersionData? {
        return csdManager.getAppVersionData(forceRefresh)
    }

    /**
     * Has no members. An instance is created only when sharedEventBus is constructed above.
     */
    class PrivateAccess

}
