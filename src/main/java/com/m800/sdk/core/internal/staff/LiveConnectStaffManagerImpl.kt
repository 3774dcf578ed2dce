/*
 * Implements the staff-side manager for a LiveConnect service. Most request methods run on a new
 * IO coroutine, resolve the Retrofit-backed LiveConnectApiService, build a request body and
 * enqueue the call with a dedicated callback class that reports to the caller's lambda; some also
 * check for a logged-in user first. Construction registers one notification listener for four
 * staff and service push types, and that listener fans events out to weakly held
 * LiveConnectStaffManagerListener instances. The init block then builds the busy-list repository,
 * its periodic-fetch task source and a StateFlow over the repository stream, in that order,
 * because each step reads the field the step before it set. The recent-transfer methods instead
 * read, patch or create the agent's custom data through suspend await calls.
 */
package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.internal.plan.LiveConnectTranslationSetting
import com.m800.sdk.core.internal.network.data.InquiryData.PickUpInquiryRequest
import com.m800.sdk.core.internal.network.data.InquiryData.TransferInquiryRequest
import android.content.Context
import com.m800.sdk.core.auth.LiveConnectAuthenticationManager
import com.m800.sdk.core.auth.LiveConnectInternalAuthenticationManager
import com.m800.sdk.core.auth.LiveConnectUserType
import com.m800.sdk.core.auth.M800AuthenticationManager
import com.m800.sdk.core.call.CinnoxCli
import com.m800.sdk.core.call.CinnoxCliImpl
import com.m800.sdk.core.internal.call.CinnoxCallerId
import com.m800.sdk.core.call.CinnoxCliType
import com.m800.sdk.core.internal.ERROR_CODE_AGENT_CUSTOM_DATA_NOT_FOUND
import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.contact.LiveConnectAccessNumber
import com.m800.sdk.core.internal.contact.LiveConnectAccessNumberImpl
import com.m800.sdk.core.internal.contact.LiveConnectCustomerContactProfileData
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.contact.makeCustomerContactData
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.label.M800Label
import com.m800.sdk.core.internal.label.M800LabelImpl
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.LiveConnectApiService
import com.m800.sdk.core.internal.network.await
import com.m800.sdk.core.internal.network.data.FeedbackData
import com.m800.sdk.core.internal.network.data.InquiryData
import com.m800.sdk.core.internal.network.data.ServiceData
import com.m800.sdk.core.internal.network.service.data.AuthData
import com.m800.sdk.core.internal.network.service.data.EmailBlockListData
import com.m800.sdk.core.internal.network.service.data.EmailChannelData
import com.m800.sdk.core.internal.network.service.data.LabelData
import com.m800.sdk.core.internal.network.service.data.VisitorLanguageRequestData
import com.m800.sdk.core.internal.noti.M800Notification
import com.m800.sdk.core.internal.noti.M800NotificationListener
import com.m800.sdk.core.internal.repository.BusyRepository
import com.m800.sdk.core.internal.repository.IRepository
import com.m800.sdk.core.internal.repository.database.BusyData
import com.m800.sdk.core.internal.repository.database.BusyDatabase
import com.m800.sdk.core.internal.repository.datasource.BusyLocalDataSource
import com.m800.sdk.core.internal.repository.datasource.BusyRemoteDataSource
import com.m800.sdk.core.internal.repository.datasource.BusyTasksDataSource
import com.m800.sdk.core.internal.repository.woker.UpdateBusyListWorker
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.internal.room.LiveConnectInquiryManager
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.visitor.LiveConnectDetailVisitorProfile
import com.m800.sdk.core.staff.CinnoxStaffManager
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import com.m800.sdk.core.network.data.StaffProfileData
import com.m800.sdk.core.util.deferize
import com.m800.sdk.core.network.data.StaffProfileData.AgentCustomData
import com.m800.sdk.core.network.data.StaffProfileData.AgentCustomDataRequest
import com.m800.sdk.core.network.data.StaffProfileData.AgentCustomDataResponse
import com.m800.sdk.core.network.data.StaffProfileData.RecentTransferInfo

// Staff manager: listens for staff notifications, sets up the busy-list repository and data
// sources, and collects the busy-list flow.
class LiveConnectStaffManagerImpl(
    internal val m800Core: M800Base,
) : LiveConnectStaffManager, CinnoxStaffManager {
    /**
     * Logging tag for the busy-list, repository and recent-transfer paths; the notification and
     * listener logs use the fixed tag "LCStaffManager" instead.
     */
    private val TAG = LiveConnectStaffManagerImpl::class.java.simpleName
    private val authenticationManager: M800AuthenticationManager = m800Core.m800AuthenticationManager
    private val liveconnectAuthenticationManager: LiveConnectAuthenticationManager = m800Core.liveconnectAuthenticationManager
    /**
     * Both this and logger cast m800Core to M800InternalCore, so constructing the manager with any
     * other M800Base throws ClassCastException. m800Context supplies provision.serviceId for most
     * of the requests below.
     */
    internal val m800Context: M800Context = (m800Core as M800InternalCore).m800Context
    /**
     * Each listener is held through a WeakReference so the manager does not keep it reachable;
     * dispatch calls get() and skips cleared entries. CopyOnWriteArrayList lets a notification
     * thread iterate while other threads register or unregister, and lets unregisterListener
     * remove entries inside its own forEach without a ConcurrentModificationException.
     */
    internal val listeners: CopyOnWriteArrayList<WeakReference<LiveConnectStaffManagerListener>> = CopyOnWriteArrayList()
    internal val logger: M800Logger = (m800Core as M800InternalCore).logger

    /**
     * One listener object serves all four notification types registered in init; the type string
     * passed in decides the branch taken in handleNewNotification.
     */
    private val notiListener =
        object : M800NotificationListener {
            override fun onNewNotification(
                type: String,
                datas: List<M800Notification>,
            ) {
                // A batch is handled item by item in list order, so several availability changes
                // in one batch reach listeners in the order received.
                for (data in datas) {
                    handleNewNotification(type, data)
                }
            }

            // Every notification is dropped when the current LiveConnect user is not a
            // LiveConnectStaff. The availability and profile types also require the payload's
            // "eid" to be a String equal to the current staff's eId; the role type and service
            // suspension apply whatever the payload holds.
            fun handleNewNotification(
                type: String,
                data: M800Notification,
            ) {
                logger.d("LCStaffManager", " onNewNotification type = $type + data = ${data.data}")
                val staff =
                    liveconnectAuthenticationManager.currentUser as? LiveConnectStaff
                        ?: return
                val eId = staff.eId

                when (type) {
                    "lc.staff.status.availability" -> {
                        val eid = data.data?.get("eid") as? String ?: return
                        if (eid == eId) {
                            // The latch blocks the thread delivering the notification until
                            // getProfile(false) calls back and counts down, so profile is assigned
                            // before its status fields are written below. CountDownLatch.await has
                            // no timeout here.
                            val lock = CountDownLatch(1)
                            var profile : LiveConnectStaffProfile? = null
                            staff.getProfile(false) { result, _ ->
                                profile = result
                                lock.countDown()
                            }
                            lock.await()
                            // A missing or non-String "availability" ends handling at this point,
                            // after the profile has been fetched; "reasonId" is optional and
                            // becomes null when absent.
                            val availability = data.data?.get("availability") as? String ?: return
                            val busyId = data.data?.get("reasonId") as? String
                            // getBusyList returns an empty list until the busy-list collector has
                            // created its StateFlow, so an early busy status is resolved against
                            // no reasons.
                            val busyList = getBusyList()
                            // The agent status passed to listeners is derived from the
                            // availability string, the optional busy reason id and the cached busy
                            // list, not from the fetched profile.
                            val agentStatus = LiveConnectStaffAvailability.genAgentStatus(availability, busyId, busyList)
                            // The new availability and busy id are written into the fetched
                            // profile object in place before listeners run; if profile or any
                            // nested field is null these writes are skipped, and listeners are
                            // still notified.
                            profile?.profile?.status?.availability = availability
                            profile?.profile?.status?.busyId = busyId
                            for (listenerRef in listeners) {
                                listenerRef.get()?.onAvailabilityChanged(agentStatus)
                            }
                        }
                    }

                    "lc.staff.updated.profile" -> {
                        val eid = data.data?.get("eid") as? String ?: return
                        val reason = data.data?.get("reason") as? String
                        if (eid == eId) {
                            // Only the exact reason "role_changed" triggers onRoleChanged; any
                            // other reason, including a missing one, triggers onProfileUpdate.
                            if (reason == "role_changed") {
                                for (listenerRef in listeners) {
                                    listenerRef.get()?.onRoleChanged()
                                }
                            } else {
                                for (listenerRef in listeners) {
                                    listenerRef.get()?.onProfileUpdate()
                                }
                            }
                        }
                    }

                    "lc.staff.updated.role" -> {
                        // Role updates go to every listener as a profile update, with no eid check
                        // against the current staff.
                        for (listenerRef in listeners) {
                            listenerRef.get()?.onProfileUpdate()
                        }
                    }

                    "uims.push.service_suspension" -> {
                        // Service suspension revokes tokens through a cast to
                        // LiveConnectInternalAuthenticationManager; if the authentication manager
                        // is another implementation the cast throws on this notification thread.
                        logger.i("Staff", "Service suspeneded, revoke tokens.")
                        (liveconnectAuthenticationManager as LiveConnectInternalAuthenticationManager).revokeToken()
                    }
                }
            }
        }

    /**
     * Null when BusyDatabase.getInstance returns null; initBusyTasksDataSource and the flow
     * collector then do nothing, and getBusyList stays empty.
     */
    private var busyRepository: IRepository<BusyData>? = null

    /**
     * Holds the task source started in initBusyTasksDataSource; it is set only when busyRepository
     * exists.
     */
    private var busyTasksDataSource: BusyTasksDataSource? = null

    /**
     * Assigned inside the collector coroutine only after the first repository fetch returns, so
     * reads before then see null.
     */
    private var busyListFlow: StateFlow<List<BusyData>>? = null

    /**
     * Registers the shared notiListener under each of the four types it handles, then runs the
     * three busy-list setup steps. The order of those steps must hold: the second and third read
     * busyRepository, which only the first sets.
     */
    init {
        logger.d("LCStaffManager", "init")
        val notificationManager = m800Core.notificationManager
        notificationManager.registerListener(
            "lc.staff.status.availability",
            notiListener
        )
        notificationManager.registerListener(
            "lc.staff.updated.profile",
            notiListener
        )
        notificationManager.registerListener(
            "lc.staff.updated.role",
            notiListener
        )
        notificationManager.registerListener(
            "uims.push.service_suspension",
            notiListener
        )

        initBusyRepository()
        initBusyTasksDataSource()
        initBusyListChangedCollector()
    }

    /**
     * Builds the repository from a local source over the database's busyDataDao and a remote
     * source over the internal core, using the application context so no Activity is retained. A
     * null database logs an error and leaves busyRepository null.
     */
    private fun initBusyRepository() {
        val context: Context = m800Core.context.applicationContext
        val database: BusyDatabase? = BusyDatabase.getInstance(context)
        if (database == null) {
            logger.e(TAG, "initBusyRepository: database is null")
            return
        }
        val localDataSource =
            BusyLocalDataSource(database.busyDataDao, logger)
        val remoteDataSource =
            BusyRemoteDataSource(m800Core as M800InternalCore, logger)
        // The repository combines the remote and local sources; the task worker and the flow
        // collector below both go through this single instance.
        busyRepository = BusyRepository(
            remoteDataSource = remoteDataSource,
            localDataSource = localDataSource,
            logger = logger,
        )
    }

    /**
     * Without a repository this logs and stops. Otherwise the worker wraps the repository, the
     * task source gets the notification manager and worker, and fetchBusyListPeriodically is
     * started right away through apply.
     */
    private fun initBusyTasksDataSource() {
        val repository = busyRepository ?: run {
            logger.e(TAG, "initBusyTasksDataSource: repository is null")
            return
        }
        val notificationManager = m800Core.notificationManager
        val worker = UpdateBusyListWorker(repository, logger)
        busyTasksDataSource = BusyTasksDataSource(notificationManager, worker, logger)
            .apply { fetchBusyListPeriodically() }
    }

    /**
     * Runs in a new IO scope that nothing in this class cancels. stateIn with
     * SharingStarted.Eagerly and an empty initial list starts sharing at once in this coroutine's
     * scope. Collecting a StateFlow never completes, so the coroutine stays active for as long as
     * that scope lives and only logs each new size.
     */
    private fun initBusyListChangedCollector() {
        CoroutineScope(Dispatchers.IO).launch {
            // Wait busy list updated
            busyRepository?.fetch()
            // Stays null if busyRepository is null, in which case the collect call below is
            // skipped and the coroutine ends.
            busyListFlow =
                busyRepository?.stream?.stateIn(this, SharingStarted.Eagerly, listOf())
            busyListFlow?.collect { busyList ->
                logger.d(TAG, "busy list changed, size = ${busyList.size}")
            }
        }
    }

    /**
     * The login and staff-type checks run on the caller's thread and report false with the error
     * synchronously; only the service lookup and request run on IO. isReplyOnCall picks the
     * channel sent with the staff eId: true sends "CALL", false sends "IM".
     */
    override fun pickUpInquiry(inquiryId: String, isReplyOnCall: Boolean,
        callback: (success: Boolean?, error: Throwable?) -> Unit
    ) {
        val serviceName = m800Context.provision.serviceName
        val serviceId = m800Context.provision.serviceId
        val liveconnectUser = liveconnectAuthenticationManager.currentUser
        if (liveconnectUser == null) {
            callback.invoke(false, M800ApiErrorException(M800Error.NO_LOGIN_USER))
            return
        }
        if (liveconnectUser.type != LiveConnectUserType.STAFF) {
            callback.invoke(false, M800ApiErrorException(M800Error.INVALID_GRANT_TYPE, "Need to be a staff"))
            return
        }
        // The API service is resolved inside the coroutine because getLiveConnectService is a
        // suspend function.
        CoroutineScope(Dispatchers.IO).launch {
            val lcManagerService = getLiveConnectService()
            if (lcManagerService == null) {
                callback.invoke(false, M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available"))
                return@launch
            }
            val request = InquiryData.PickUpInquiryRequest(liveconnectUser.eId, if (isReplyOnCall) "CALL" else "IM")
            lcManagerService.pickUpInquiry(serviceId, inquiryId, request).enqueue(
                PickUpInquiryCallback(callback, m800Context)
            )
        }
    }

    /**
     * Listeners are compared with == on the live referent, so an equal listener is not added
     * twice. A listener whose earlier reference has already been cleared can be added again.
     */
    override fun registerListener(listener: LiveConnectStaffManagerListener) {
        logger.d("LCStaffManager", "registerListener")
        if (listeners.find { it.get() == listener } != null) {
            return
        }

        listeners.add(WeakReference(listener))
    }

    /**
     * Makes one pass over the list. The entry whose referent equals listener is removed at once,
     * and entries whose referent is already cleared are gathered into emptyRefs, created lazily,
     * then removed after the loop. Example: entries [A, cleared, B] with listener A end as [B].
     */
    override fun unregisterListener(listener: LiveConnectStaffManagerListener) {
        var emptyRefs: MutableList<WeakReference<LiveConnectStaffManagerListener>>? = null
        listeners.forEach { ref ->
            val referent = ref.get()
            listener.takeIf { referent == it }
                ?.let {
                    listeners.remove(ref)
                }
                ?: ref.takeIf { referent == null }?.let {
                    (emptyRefs ?: mutableListOf<WeakReference<LiveConnectStaffManagerListener>>().also { emptyRefs = it }).add(ref)
                }
        }

        // emptyRefs stays null when no cleared reference was found, so nothing more is removed.
        emptyRefs?.forEach { listeners.remove(it) }
    }

    /**
     * The login check runs inside the IO coroutine, so even a missing user is reported from a
     * background thread with a null result.
     */
    override fun createStaffDisplayNumber(
        number: String,
        countryCode: String,
        otpCode: String,
        callback: (result: LiveConnectStaffCreateCliResult?, error: Throwable?) -> Unit
    ) {
        val serviceId = m800Context.provision.serviceId
        val serviceName = m800Context.provision.serviceName
        CoroutineScope(Dispatchers.IO).launch {
            val activeUser = authenticationManager.currentUser
            val eId = activeUser?.eId
            if (activeUser == null || eId == null) {
                callback.invoke(null, M800ApiErrorException(M800Error.NO_LOGIN_USER))
                return@launch
            }
            val apiService = getLiveConnectService()
            if (apiService == null) {
                callback.invoke(null, M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available"))
                return@launch
            }

            // global is always false and service is always the provisioned serviceId; eid comes
            // from the current user, not from the caller.
            val cliData = StaffProfileData.StaffCliData().apply {
                this.eid = eId
                this.number = number
                this.global = false
                this.countryCode = countryCode
                this.otpCode = otpCode
                this.service = serviceId
            }

            apiService.createStaffCli(serviceId, eId, cliData).enqueue(CreateStaffDisplayNumberCallback(callback, m800Context))
        }
    }

    /**
     * Login is checked before launching and reports null. An unavailable API service reports false
     * instead, so failure arrives as either null or false.
     */
    override fun deleteStaffDisplayNumber(
        id: String,
        callback: (result: Boolean?, error: Throwable?) -> Unit
    ) {
        val serviceId = m800Context.provision.serviceId
        val serviceName = m800Context.provision.serviceName
        val activeUser = authenticationManager.currentUser
        val eId = activeUser?.eId
        if (activeUser == null || eId == null) {
            callback.invoke(null, M800ApiErrorException(M800Error.NO_LOGIN_USER))
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            val apiService = getLiveConnectService()
            if (apiService == null) {
                callback.invoke(false, M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available"))
                return@launch
            }
            // The display-number id is sent with the current user's eId and the service id;
            // DeleteStaffDisplayNumberCallback turns the HTTP outcome into the Boolean result.
            apiService.deleteStaffCli(serviceId, eId, id).enqueue(DeleteStaffDisplayNumberCallback(callback, m800Context))
        }

    }

    /**
     * Same login rule as deleteStaffDisplayNumber: null on a missing user, false on a missing API
     * service. The body carries only the new displayName for the given number id.
     */
    override fun updateDisplayNumberAlias(id: String, displayName: String, callback: (success: Boolean?, error: Throwable?) -> Unit) {
        val serviceId = m800Context.provision.serviceId
        val serviceName = m800Context.provision.serviceName
        val activeUser = authenticationManager.currentUser
        val eId = activeUser?.eId
        if (activeUser == null || eId == null) {
            callback.invoke(null, M800ApiErrorException(M800Error.NO_LOGIN_USER))
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            val apiService = getLiveConnectService()
            if (apiService == null) {
                callback.invoke(false, M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available"))
                return@launch
            }
            val alias = StaffProfileData.ServiceStaffCliAlias().apply {
                this.displayName = displayName
            }
            apiService.updateServiceStaffCliAlias(serviceId, eId, id, alias).enqueue(UpdateDisplayNumberAliasCallback(callback, m800Context))
        }
    }

    /**
     * Shared by both fetchCliList overloads. type's value is sent as the filter, and a null type
     * passes null through to getStaffCli. A missing eId is detected inside the coroutine.
     */
    private fun getTrunkOutDisplayNumbers(
        type: CinnoxCallerIdType?,
        callback: (List<CinnoxCallerId>?, Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val eId = authenticationManager.currentUser?.eId
            if (eId == null) {
                callback(
                    null, M800ApiErrorException(M800Error.NO_LOGIN_USER)
                )
                return@launch
            }
            val apiService = getLiveConnectService()
            if (apiService == null) {
                callback(
                    null,
                    M800ApiErrorException(
                        M800Error.INVALID_DATA,
                        "Api service is not available"
                    )
                )
                return@launch
            }
            apiService.getStaffCli(
                m800Context.provision.serviceId,
                eId,
                type?.value
            ).enqueue(TrunkOutDisplayNumbersCallback(callback, m800Context))
        }
    }

    /**
     * Needs no logged-in user; only the provisioned service id and the number are sent to request
     * the OTP.
     */
    override fun requestDisplayNumberOtpCode(number: String, callback: M800BooleanCallback) {
        CoroutineScope(Dispatchers.IO).launch {
            val serviceId = m800Context.provision.serviceId
            val apiService = getLiveConnectService()

            if (apiService == null) {
                callback(
                    null,
                    M800ApiErrorException(
                        M800Error.INVALID_DATA,
                        "Api service is not available"
                    )
                )
                return@launch
            }
            apiService.requestStaffCliOtp(serviceId, number)
                .enqueue(RequestDisplayNumberOtpCodeCallback(callback, m800Context))
        }
    }

    /**
     * With no user eId, the error is delivered synchronously on the caller's thread before any
     * coroutine starts.
     */
    override fun getStaffCallForwardingSetting(
        callback: (LiveConnectCallForwardSetting?, Throwable?) -> Unit
    ) {
        val serviceId = m800Context.provision.serviceId
        val eId = authenticationManager.currentUser?.eId ?: run {
            callback(
                null, M800ApiErrorException(M800Error.NO_LOGIN_USER)
            )
            return
        }

        CoroutineScope(Dispatchers.IO).launch {
            val apiService = getLiveConnectService()
            if (apiService == null) {
                callback(
                    null,
                    M800ApiErrorException(
                        M800Error.INVALID_DATA,
                        "Api service is not available"
                    )
                )
                return@launch
            }
            apiService.getStaffCallForwardingSetting(
                serviceId,
                eId
            ).enqueue(StaffCallForwardingSettingCallback(callback, m800Context))
        }
    }

    /**
     * Null enabled, target or type are placed in the request data as null, and type is sent as its
     * value string. The login check is synchronous, as in getStaffCallForwardingSetting.
     */
    override fun updateStaffCallForwardingSetting(
        enabled: Boolean?,
        target: String?,
        type: LiveConnectCallForwardType?,
        callback: M800BooleanCallback
    ) {
        val serviceName = m800Context.provision.serviceName
        val serviceId = m800Context.provision.serviceId
        val eId = authenticationManager.currentUser?.eId ?: run {
            callback(
                null, M800ApiErrorException(M800Error.NO_LOGIN_USER)
            )
            return
        }

        CoroutineScope(Dispatchers.IO).launch {
            val apiService = getLiveConnectService()
            if (apiService == null) {
                callback(
                    null,
                    M800ApiErrorException(
                        M800Error.INVALID_DATA,
                        "Api service is not available"
                    )
                )
                return@launch
            }
            val data = StaffProfileData.StaffCallForwardSettingData().apply {
                this.enabled = enabled
                this.target = target
                this.type = type?.value
            }
            // The setting is written for the current user's eId only; StaffCallForwardingSetting
            // reads use the same eId.
            apiService.updateStaffCallForwardingSetting(
                serviceId,
                eId,
                data
            ).enqueue(UpdateStaffCallForwardingSettingCallback(callback, m800Context))
        }
    }

    /**
     * Makes no login check. An unavailable API service reports false rather than null.
     */
    override fun sendFeedback(feedbackData: FeedbackData, callback: M800BooleanCallback) {
        val serviceName = m800Context.provision.serviceName
        val serviceId = m800Context.provision.serviceId
        CoroutineScope(Dispatchers.IO).launch {
            val apiService = getLiveConnectService()
            if (apiService == null) {
                callback(
                    false,
                    M800ApiErrorException(
                        M800Error.INVALID_DATA,
                        "Api service is not available"
                    )
                )
                return@launch
            }
            apiService.sendFeedback(
                serviceId,
                feedbackData
            ).enqueue(SendFeedbackCallback(callback, m800Context))
        }
    }

    /**
     * The response callback also receives serviceName, along with the context given to the others.
     * There is no login check.
     */
    override fun getVisitorDetailProfile(viistorEid: String, callback: (LiveConnectDetailVisitorProfile?, Throwable?) -> Unit): Unit {
        val serviceName = m800Context.provision.serviceName
        val serviceId = m800Context.provision.serviceId
        CoroutineScope(Dispatchers.IO).launch {
            val service = getLiveConnectService()
            if (service == null) {
                callback(
                    null,
                    M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available")
                )
                return@launch
            }
            service.getVisitorContactDetail(serviceId, viistorEid).enqueue(
                VisitorDetailProfileCallback(callback, serviceName, m800Context))
        }
    }

    /**
     * The visitor eid and language code travel together in one request body for the provisioned
     * service.
     */
    override fun updateVisitorLanguage(visitorEid: String, languageCode: String, callback: (Boolean?, Throwable?) -> Unit): Unit {
        CoroutineScope(Dispatchers.IO).launch {
            val service = getLiveConnectService()
            if (service == null) {
                callback(
                    null,
                    M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available")
                )
                return@launch
            }
            service.updateVisitorLanguage(m800Context.provision.serviceId,
                VisitorLanguageRequestData(visitorEid, languageCode)).enqueue(
                UpdateVisitorLanguageCallback(callback, m800Context))
        }
    }

    /**
     * Null paging and filter arguments are passed on as null. With no user eId the NO_LOGIN_USER
     * error is delivered synchronously through the elvis branch; otherwise the request runs on IO.
     */
    private fun getAccessNumbers(limit: Int? = null, offset: Int? = null, number: String? = null, onlyEngagement: Boolean? = null, callback: (List<LiveConnectAccessNumber>?, Throwable?) -> Unit) {
        m800Context.provision.serviceName
        val serviceId = m800Context.provision.serviceId
        val user = authenticationManager.currentUser
        user?.eId?.let {
            CoroutineScope(Dispatchers.IO).launch {
                val service = getLiveConnectService()
                if (service == null) {
                    callback(
                        null,
                        M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available")
                    )
                    return@launch
                }
                // The current user's eId, bound as it by let, scopes the access-number list along
                // with the service id.
                service.getAccessNumbers(serviceId,
                    it,
                    limit,
                    offset,
                    number,
                    onlyEngagement).enqueue(
                    GetAccessNumbersCallback(callback, m800Context))
            }
        } ?: run {
            callback(
                null,
                M800ApiErrorException(M800Error.NO_LOGIN_USER)
            )
        }
    }

    /**
     * Queries the stored relation between a visitor PSTN number and an access number id; there is
     * no login check.
     */
    override fun initStickyEngagementRelation(visitorPstn: String, accessNumberId: String, callback: (LiveConnectStickyEngagementRelation?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val service = getLiveConnectService()
            if (service == null) {
                callback(
                    null,
                    M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available")
                )
                return@launch
            }
            service.initStickyEngagementRelation(
                m800Context.provision.serviceId,
                ServiceData.EngagementRelationQueryData(visitorPstn, accessNumberId)
            ).enqueue(StickyEngagementRelationCallback(callback, m800Context))
        }
    }

    /**
     * Sends the same query body as initStickyEngagementRelation, but to initEngagementInquiry. The
     * callback class also receives this manager.
     */
    override fun createStickyEngagementInquiry(visitorPstn: String, accessNumberId: String, callback: (LiveConnectRoom?, Throwable?) -> Unit) {
        val serviceId = m800Context.provision.serviceId
        CoroutineScope(Dispatchers.IO).launch {
            val service = getLiveConnectService()
            if (service == null) {
                callback(
                    null,
                    M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available")
                )
                return@launch
            }
            val data = ServiceData.EngagementRelationQueryData(visitorPstn, accessNumberId)
            service.initEngagementInquiry(serviceId, data).enqueue(CreateStickyEngagementInquiryCallback(callback, this@LiveConnectStaffManagerImpl, m800Context))
        }
    }

    /**
     * Suspends only while it checks the user and enqueues the call on IO, then returns; the
     * transfer result arrives later through callback. The tag, staff and queue targets are
     * nullable and sent as given, together with isBlindTransfer.
     */
    override suspend fun transferInquiry(inquiryId: String,
                                         toTagId: String?,
                                         toStaffEId: String?,
                                         toQueueID: String?,
                                         isBlindTransfer: Boolean,
                                         callback: (Boolean?, Throwable?) -> Unit) {
        // Unlike the launch-based methods, the checks and enqueue run in withContext, so the
        // caller's coroutine waits for them and cancellation of that coroutine applies.
        withContext(Dispatchers.IO) {
            val serviceId = m800Context.provision.serviceId

            val currentUser = liveconnectAuthenticationManager.currentUser

            if (null == currentUser) {
                callback.invoke(false, M800ApiErrorException(M800Error.NO_LOGIN_USER))
                return@withContext
            }

            if (currentUser.type != LiveConnectUserType.STAFF) {
                callback.invoke(false, M800ApiErrorException(M800Error.INVALID_GRANT_TYPE, "Need to be a staff"))
                return@withContext
            }

            val apiService = getLiveConnectService()
            if (apiService == null) {
                callback.invoke(false, M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available"))
                return@withContext
            }

            val transferBody =
                InquiryData.TransferInquiryRequest(toStaffEId, toTagId, toQueueID, isBlindTransfer)

            val call = apiService.transferInquiry(serviceId, inquiryId, transferBody)
            call.enqueue(TransferInquiryCallback(callback, m800Context))
        }
    }

    /**
     * Makes no network call here. The core's inquiry manager does the lookup and
     * GetInquiryByIdCallback adapts its result to callback.
     */
    override fun getInquiryById(inquiryId: String, callback: (LiveConnectInquiry?, Throwable?) -> Unit) {
        m800Core.inquiryManager.getInquiry(inquiryId, GetInquiryByIdCallback(callback))
    }

    /**
     * The profile data is converted with makeCustomerContactData. masterId is used as the contact
     * id, falling back to eId; if both are null, INVALID_DATA "No contact id" is reported and no
     * API call is made.
     */
    override fun mergeInquiryContact(
        inquiryId: String,
        profileData: LiveConnectCustomerContactProfileData,
        callback: (M800Contact?, Throwable?) -> Unit) {
        val serviceId = m800Context.provision.serviceId
        CoroutineScope(Dispatchers.IO).launch {
            val apiService = getLiveConnectService()
            if (null == apiService) {
                callback.invoke(null, M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available"))
                return@launch
            }

            val contactData = makeCustomerContactData(profileData)
            // The let block can only end with return@launch, so contactId is non-null on the line
            // after it.
            val contactId = contactData.masterId ?: contactData.eId ?: let {
                callback.invoke(null, M800ApiErrorException(M800Error.INVALID_DATA, "No contact id"))
                return@launch
            }
            val call = apiService.mergeInquiryContact(serviceId, inquiryId, contactId, contactData)
            call.enqueue(MergeInquiryContactCallback(callback, m800Context))
        }
    }

    /**
     * Cancels the merge-contact suggestion for the inquiry; there is no login check, and a missing
     * API service reports null.
     */
    override fun cancelInquiryMergeContact(inquiryId: String, callback: (Boolean?, Throwable?) -> Unit) {
        val serviceId = m800Context.provision.serviceId
        CoroutineScope(Dispatchers.IO).launch {
            val apiService = getLiveConnectService()
            if (null == apiService) {
                callback.invoke(null, M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available"))
                return@launch
            }

            val call = apiService.cancelInquiryMergeContactSuggestion(serviceId, inquiryId)
            call.enqueue(CancelInquiryMergeContactCallback(callback, m800Context))
        }
    }

    /**
     * Awaits a deferred that deferize builds around PendingInquiryDataStructureCollector.collect.
     * The result is the first open inquiry whose roomId equals roomId. A null roomId matches only
     * an inquiry with a null roomId, and a null data structure gives null.
     */
    override suspend fun getPendingInquiry(roomId: String?): LiveConnectInquiry? {
        val liveConnectInquiryManager = m800Core.inquiryManager
        logger.i("LCStaffManager", "getPendingInquiry, roomId=$roomId")
        val deferred =
            deferize<LiveConnectInquiryManager.WorkspaceInquiryDataStructure> {
                PendingInquiryDataStructureCollector(liveConnectInquiryManager, this@LiveConnectStaffManagerImpl).collect(it)
            }
        // The cast is to a nullable type, so a null result yields a null inquiry rather than
        // throwing.
        val dataStructure = deferred.await() as LiveConnectInquiryManager.WorkspaceInquiryDataStructure?
        return dataStructure?.openInquiryList?.firstOrNull {  it.roomId == roomId }
    }

    /**
     * Runs in the caller's coroutine context, not on IO. An exception thrown while resolving the
     * service or building the call is caught and reported as INVALID_DATA with the exception text;
     * errors after enqueue go through the callback class.
     */
    override suspend fun geCurrentUserRolePermission(callback: (LiveConnectMyRolePermission?, Throwable?) -> Unit) {
        try {
            val currentUser = authenticationManager.currentUser
            if (currentUser == null) {
                callback.invoke(null, M800ApiErrorException(M800Error.NO_LOGIN_USER))
                return
            }
            val apiService = getLiveConnectService()
            if (apiService == null) {
                callback.invoke(null, M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available"))
                return
            }
            val call =
                apiService.getStaffRolePermission(m800Context.provision.serviceId, currentUser.eId)
            call.enqueue(
                CurrentUserRolePermissionCallback(
                    callback,
                    m800Context))
        } catch (e: Exception) {
            callback.invoke(null, M800ApiErrorException(M800Error.INVALID_DATA, "geCurrentUserRolePermission failed, exception = $e"))
        }
    }

    /**
     * Requires a logged-in user even when an eId is supplied; without one, false with
     * NO_LOGIN_USER is reported synchronously.
     */
    override fun sendResendActivateEmail(eId: String?, callback: (Boolean?, Throwable?) -> Unit) {
        val currentUser = authenticationManager.currentUser
        if (currentUser == null) {
            callback(false, M800ApiErrorException(error = M800Error.NO_LOGIN_USER))
            return
        }

        m800Context.provision.serviceName
        val serviceId = m800Context.provision.serviceId

        CoroutineScope(Dispatchers.IO).launch {
            val liveConnectService = getLiveConnectService()
            if (liveConnectService == null) {
                callback(false, M800ApiErrorException(error = M800Error.INVALID_DATA, appendMessage = "Api service is not available"))
                return@launch
            }

            // Falls back to the logged-in user's eId when none is given
            val request = AuthData.SendActivateEmailRequest(eId ?: currentUser.eId)
            val callEnqueue = liveConnectService.sendResendActivateEmail(serviceId, request)

            callEnqueue.enqueue(SendResendActivateEmailCallback(callback, m800Context))
        }
    }

    /**
     * The three name parts are nested in one name object inside the request with the new email.
     * There is no login check.
     */
    override fun sendOwnerChangeEmail(
        newEmail: String,
        firstName: String,
        lastName: String,
        aliasName: String,
        callback: (LiveConnectChangeEmailResult?, Throwable?) -> Unit
    ) {
        m800Context.provision.serviceName
        val serviceId = m800Context.provision.serviceId

        CoroutineScope(Dispatchers.IO).launch {
            val liveConnectService = getLiveConnectService()
            if (liveConnectService == null) {
                callback(null, M800ApiErrorException(error = M800Error.INVALID_DATA, appendMessage = "Api service is not available"))
                return@launch
            }

            val name = AuthData.SendOwnerChangeEmailName(firstName, lastName, aliasName)
            val request = AuthData.SendOwnerChangeEmailRequest(newEmail, name)
            val callEnqueue = liveConnectService.sendOwnerChangeEmail(serviceId, request)

            callEnqueue.enqueue(SendOwnerChangeEmailCallback(callback, m800Context))
        }
    }

    /**
     * Sends only the email, with no service id and no login check.
     */
    override fun getSignUpEmailInfo(email: String, callback: (LiveConnectSignUpEmailInfo?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val liveConnectService = getLiveConnectService()
            if (liveConnectService == null) {
                callback(null, M800ApiErrorException(error = M800Error.INVALID_DATA, appendMessage = "Api service is not available"))
                return@launch
            }

            val callEnqueue = liveConnectService.getEmailSignUpInfo(AuthData.SendEmailInfoRequest(email))

            callEnqueue.enqueue(SignUpEmailInfoCallback(callback, m800Context))
        }
    }

    /**
     * A missing login does not stop this request.
     */
    override fun getEmailChannels(
        isEngagementOnly: Boolean,
        contactEid: String,
        channelId: String?,
        callback: (List<LiveConnectChannel>?, Throwable?) -> Unit
    ) {
        val serviceId = m800Context.provision.serviceId

        CoroutineScope(Dispatchers.IO).launch {
            val liveConnectService = getLiveConnectService()
            if (liveConnectService == null) {
                callback(null, M800ApiErrorException(error = M800Error.INVALID_DATA, appendMessage = "Api service is not available"))
                return@launch
            }

            // With no logged-in user the eId is sent as an empty string, and a null channelId is
            // likewise sent as an empty string.
            val eId = authenticationManager.currentUser?.eId ?: ""
            val callEnqueue = liveConnectService.getEmailChannels(serviceId, eId, contactEid, channelId ?: "", isEngagementOnly)

            callEnqueue.enqueue(GetEmailChannelsCallback(callback, m800Context))
        }
    }

    /**
     * The whole email list goes in one request body, with no service id and no login check.
     */
    override fun checkEmailBlockList(emailList: List<String>, callback: (List<CheckBlockResult>?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val liveConnectService = getLiveConnectService()
            if (liveConnectService == null) {
                callback(null, M800ApiErrorException(error = M800Error.INVALID_DATA, appendMessage = "Api service is not available"))
                return@launch
            }

            val requestBody = EmailBlockListData.CheckBlockListBody(emailList)
            val callEnqueue = liveConnectService.checkEmailBLockList(requestBody)

            callEnqueue.enqueue(CheckEmailBlockListCallback(callback = callback, m800Context))
        }
    }

    /**
     * Both the staff and visitor eids come from the caller, not from the current user; the block
     * list is forwarded unchanged.
     */
    override fun checkPreparingEmailData(
        isEngagementOnly: Boolean,
        staffEID: String,
        visitorEID: String,
        channelId : String,
        blockEmailList: List<String>,
        callback: (PrecheckEmailData?, Throwable?) -> Unit
    ) {
        val serviceId = m800Context.provision.serviceId
        CoroutineScope(Dispatchers.IO).launch {
            val liveConnectApiService = getLiveConnectService()
            if (liveConnectApiService == null) {
                callback.invoke(null,
                    M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available")
                )
                return@launch
            }

            liveConnectApiService.prepareSendEmailData(
                serviceId,
                EmailChannelData.PrecheckEmailDataRequest(
                    staffEID, visitorEID, isEngagementOnly, channelId, blockEmailList
                )
            ).enqueue(CheckPreparingEmailDataCallback(callback, m800Context))
        }
    }

    /**
     * visitorEid may be null and is passed through to the query along with the omni type and phone
     * number.
     */
    override fun getWhatsappEngagementChannels(
        omniType : String,
        visitorPhoneNumber: String,
        visitorEid: String?,
        callback: (List<LiveConnectWhatsappEngagementChannel>?, Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val liveConnectApiService = getLiveConnectService()
            if (liveConnectApiService == null) {
                callback.invoke(null,
                    M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available")
                )
                return@launch
            }

            liveConnectApiService.getWhatsappEngagementChannels(
                m800Context.provision.serviceId,
                omniType,
                visitorPhoneNumber,
                visitorEid
            ).enqueue(WhatsappEngagementChannelsCallback(callback, m800Context))
        }
    }

    /**
     * Scoped to the provisioned service plus the given omni type, supplier and channel id.
     */
    override fun getTemplateSetting(omniType : String, supplier: String, channelId: String, callback: (List<LiveConnectTemplateSetting>?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {

            val liveConnectApiService = getLiveConnectService()
            if (liveConnectApiService == null) {
                callback.invoke(
                    null,
                    M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available")
                )
                return@launch
            }

            liveConnectApiService.getTemplateSetting(
                m800Context.provision.serviceId,
                omniType,
                supplier,
                channelId
            ).enqueue(TemplateSettingCallback(callback, m800Context))
        }
    }

    /**
     * Sends no service id; templateIds may be null and is passed through as is.
     */
    override fun getTemplates(
        omniType: String,
        sourceId : String,
        sort: String,
        status: String,
        templateIds: String?,
        callback: (List<LiveConnectTemplate>?, error: Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val liveConnectApiService = getLiveConnectService()
            if (liveConnectApiService == null) {
                callback.invoke(null,
                    M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available")
                )
                return@launch
            }

            liveConnectApiService.getTemplates(omniType, sourceId, sort, status, templateIds).enqueue(TemplateCallback(callback, m800Context))
        }
    }

    /**
     * Looks up one template by omni type, source id and template id, with no service id.
     */
    override fun getTemplateDetail(
        omniType: String,
        sourceId : String,
        templateId: String,
        callback: (LiveConnectTemplateDetail?, error: Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val liveConnectApiService = getLiveConnectService()
            if (liveConnectApiService == null) {
                callback.invoke(null,
                    M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available")
                )
                return@launch
            }

            liveConnectApiService.getTemplateDetail(omniType, sourceId, templateId).enqueue(TemplateDetailCallback(callback, m800Context))
        }
    }

    /**
     * Reads the translation setting of the provisioned service; there is no login check.
     */
    override fun getTranslationSetting(callback: (LiveConnectTranslationSetting?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val apiService = getLiveConnectService()
            if (apiService == null) {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available"))
                return@launch
            }

            apiService.getTranslationSetting(m800Context.provision.serviceId)
                .enqueue(TranslationSettingCallback(callback, m800Context))
        }
    }

    /**
     * The label name and color code are sent in one body for the provisioned service.
     */
    override fun createLabel(labelName: String, labelColor: String, callback: (M800Label?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val apiService = getLiveConnectService()
            if (apiService == null) {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available"))
                return@launch
            }
            val body = LabelData.CreateLabelBody(
                name = labelName,
                colorCode = labelColor
            )
            apiService.createLabel(
                serviceId = m800Context.provision.serviceId,
                request = body
            ).enqueue(CreateLabelCallback(callback, m800Context))
        }
    }

    /**
     * Sends only the inquiry id. An unavailable API service reports false.
     */
    override fun triggerCopilot(inquiryId: String, callback: (Boolean?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val apiService = getLiveConnectService()
            if (apiService == null) {
                callback(
                    false, M800ApiErrorException(
                        M800Error.INVALID_DATA,
                        "Api service is not available"
                    )
                )
                return@launch
            }
            apiService.triggerCopilot(inquiryId)
                .enqueue(TriggerCopilotCallback(callback, m800Context))
        }
    }

    /**
     * Passes this manager and the list to BusyListChangedNotifier and calls its notifyListeners.
     */
    internal fun notifyBusyListChanged(busyList: List<BusyData>) {
        BusyListChangedNotifier(this, busyList).notifyListeners()
    }

    /**
     * A non-blocking read of the latest value. It is empty before the collector has assigned
     * busyListFlow, or when the repository could not be built.
     */
    override fun getBusyList(): List<BusyData> {
        return busyListFlow?.value ?: emptyList()
    }

    /**
     * Always asks for CALL-type caller ids and wraps each result in CinnoxCliImpl; errors pass
     * through as received.
     */
    override fun fetchCliList(callback: (List<CinnoxCli>?, Throwable?) -> Unit) {
        val type = CinnoxCallerIdType.CALL
        getTrunkOutDisplayNumbers(type) { list, throwable ->
            callback(list?.map { CinnoxCliImpl(it) }, throwable)
        }
    }

    /**
     * ENGAGEMENT reads the first 200 access numbers, limited to engagement numbers. CALL and SMS
     * read trunk-out caller ids of the matching type. For any other type no request is made and
     * callback is never invoked.
     */
    override fun fetchCliList(cliType: CinnoxCliType, callback: (List<CinnoxCli>?, Throwable?) -> Unit) {
        // An error always wins over a (possibly partial) list
        fun handleResult(list: List<CinnoxCli>?, e: Throwable?) {
            e?.let { callback(null, it) } ?: callback(list, null)
        }

        when (cliType) {
            CinnoxCliType.ENGAGEMENT -> {
                getAccessNumbers(
                    limit = 200,
                    offset = 0,
                    number = null,
                    onlyEngagement = true
                ) { list, throwable ->
                    handleResult(list?.map { CinnoxCliImpl(it) }, throwable)
                }
            }
            CinnoxCliType.CALL, CinnoxCliType.SMS -> {
                val callerIdType = if (cliType == CinnoxCliType.CALL) CinnoxCallerIdType.CALL else CinnoxCallerIdType.SMS
                getTrunkOutDisplayNumbers(callerIdType) { list, throwable ->
                    handleResult(list?.map { CinnoxCliImpl(it) }, throwable)
                }
            }
            else -> {
                // Unsupported
            }
        }
    }

    /**
     * Uses suspend await instead of a callback class. A missing service, a missing login and API
     * failures all surface as exceptions, which are passed to callback with a null list. Only the
     * first 200 numbers are fetched.
     */
    override fun fetchSmsInboxCliList(callback: (List<CinnoxCli>?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val apiService = getLiveConnectService()
                    ?: throw M800ApiErrorException(M800Error.INVALID_DATA, "No active service")

                val currentUser = authenticationManager.currentUser
                val eId = currentUser?.eId
                    ?: throw M800ApiErrorException(M800Error.NO_LOGIN_USER)

                val response = apiService.getSmsInboxCliList(
                    serviceId = m800Context.provision.serviceId,
                    eId = eId,
                    limit = 200,
                    offset = 0
                ).await(m800Context)

                // Each response item is wrapped first as an access number, then as a CinnoxCli,
                // matching the shape fetchCliList returns for ENGAGEMENT.
                val smsInboxCliList = response.map { CinnoxCliImpl(LiveConnectAccessNumberImpl(it)) }
                callback(smsInboxCliList, null)
            } catch (e: Exception) {
                callback(null, e)
            }
        }
    }

    /**
     * All API requests in this class get the service here. A null result is reported by each
     * caller as INVALID_DATA.
     */
    private suspend fun getLiveConnectService(): LiveConnectApiService? = (m800Core as M800InternalCore)
        .getRetrofitService(LiveConnectApiService::class.java)

    /**
     * Reads the agent's whole custom data and returns its recentTransferList through
     * CinnoxAgentCustomDataResponseImpl. When customData is null the list is null and no error is
     * reported.
     */
    override fun getRecentTransferInfoList(callback: (List<CinnoxRecentTransferInfo>?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val apiService = getLiveConnectService()
                    ?: throw M800ApiErrorException(
                        M800Error.INVALID_DATA,
                        "Api service is not available"
                    )

                val eid = authenticationManager.currentUser?.eId
                    ?: throw M800ApiErrorException(M800Error.NO_LOGIN_USER)

                // await throws on failure, and the catch below logs the exception and forwards it
                // to callback.
                val agentCustomData: StaffProfileData.AgentCustomDataResponse =
                    apiService.getAgentCustomData(m800Context.provision.serviceId, eid).await(m800Context)

                callback(
                    CinnoxAgentCustomDataResponseImpl(agentCustomData).customData?.recentTransferList,
                    null
                )
            } catch (e: Exception) {
                logger.errorException(TAG, "getRecentTransferInfoList error", e)
                callback(null, e)
            }
        }
    }

    /**
     * Read-then-write: fetches the current custom data, then patches it with the new entry moved
     * to the front. A missing service or login returns through callback before the try block.
     */
    override fun setRecentTransferInfo(
        number: String,
        name: String?,
        callback: (CinnoxRecentTransferInfo?, Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // return@launch callback(...) calls callback and ends the coroutine with its Unit
            // result.
            val apiService = getLiveConnectService()
                ?: return@launch callback(
                    null,
                    M800ApiErrorException(
                        M800Error.INVALID_DATA,
                        "Api service is not available"
                    )
                )

            val eid = authenticationManager.currentUser?.eId
                ?: return@launch callback(null, M800ApiErrorException(M800Error.NO_LOGIN_USER))

            try {
                // The not-found error from this read is the case that switches to
                // putRecentTransferInfo below; other errors are reported as is.
                val agentCustomData: AgentCustomDataResponse = apiService.getAgentCustomData(m800Context.provision.serviceId, eid).await(m800Context)

                patchRecentTransferInfo(
                    apiService = apiService,
                    eid = eid,
                    agentCustomDataResponse = agentCustomData,
                    number = number,
                    name = name,
                    callback = callback
                )
            } catch (e: Exception) {
                // Every failure is logged here, including the expected not-found case that leads
                // to creating the data.
                logger.errorException(TAG, "setRecentTransferInfo error", e)

                // No custom data stored yet for this agent: create it instead of patching
                if (e is M800ApiErrorException && e.code == ERROR_CODE_AGENT_CUSTOM_DATA_NOT_FOUND) {
                    putRecentTransferInfo(
                        apiService = apiService,
                        eid = eid,
                        number = number,
                        name = name,
                        callback = callback
                    )
                } else {
                    callback(null, e)
                }
            }
        }
    }

    /**
     * Creates the custom data with a list holding only the new entry, and reports that entry on
     * success or the exception on failure.
     */
    private suspend fun putRecentTransferInfo(
        apiService: LiveConnectApiService,
        eid: String,
        number: String,
        name: String?,
        callback: (CinnoxRecentTransferInfo?, Throwable?) -> Unit
    ) {
        try {
            val newRecentTransferInfo = genRecentTransferInfo(number, name)

            val createBody = AgentCustomDataRequest(
                AgentCustomData(
                    recentTransferList = listOf(newRecentTransferInfo)
                )
            )

            apiService.putAgentCustomData(m800Context.provision.serviceId, eid, createBody).await(m800Context)

            callback(CinnoxRecentTransferInfoImpl(newRecentTransferInfo), null)
        } catch (e: Exception) {
            logger.errorException(TAG, "putRecentTransferInfo error", e)
            callback(null, e)
        }
    }

    /**
     * Puts the number at the front of the list. Any stored entry with the same number is removed,
     * the new entry is inserted at index 0, and at most MAXIMUM_TRANSFER_RECORD entries are kept.
     * Example: stored [B, A, C] plus new A gives [A, B, C]; with ten stored entries and a new
     * number, the last one is dropped.
     */
    private suspend fun patchRecentTransferInfo(
        apiService: LiveConnectApiService,
        eid: String,
        agentCustomDataResponse: AgentCustomDataResponse,
        number: String,
        name: String?,
        callback: (CinnoxRecentTransferInfo?, Throwable?) -> Unit
    ) {
        try {
            val newRecentTransferInfo = genRecentTransferInfo(number, name)

            val currentRecentTransferInfoList =
                agentCustomDataResponse.customData?.recentTransferList ?: emptyList()

            // Entries match by number only, so the same number with a new name replaces the old
            // entry rather than adding one.
            val recentTransferInfoList = currentRecentTransferInfoList
                .filter { it.number != newRecentTransferInfo.number }

            val patchBody = AgentCustomDataRequest(
                AgentCustomData(
                    recentTransferList = recentTransferInfoList
                        .toMutableList()
                        .apply {
                            add(0, newRecentTransferInfo)
                        }
                        .take(MAXIMUM_TRANSFER_RECORD)
                )
            )

            // The patch body carries the whole rebuilt list, so it replaces the stored
            // recentTransferList rather than appending to it.
            apiService.patchAgentCustomData(m800Context.provision.serviceId, eid, patchBody).await(m800Context)
            callback(CinnoxRecentTransferInfoImpl(newRecentTransferInfo), null)
        } catch (e: Exception) {
            logger.errorException(TAG, "patchRecentTransferInfo error", e)
            callback(null, e)
        }
    }

    private fun genRecentTransferInfo(number: String, name: String?): RecentTransferInfo {
        return RecentTransferInfo(
            number = number,
            name = name
        )
    }

    companion object {
        private const val NEED_TO_BE_STAFF_ERROR = "Need to be a staff"
        private const val RECENT_TRANSFER_LIST_LIMIT = 10
        /**
         * Caps the recent-transfer list built in patchRecentTransferInfo; the newest entry is
         * always kept.
         */
        private const val MAXIMUM_TRANSFER_RECORD = 10
    }

}
