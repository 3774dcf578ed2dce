package com.m800.sdk.core.internal.staff

import android.content.Context
import com.m800.sdk.core.auth.LiveConnectAuthenticationManager
import com.m800.sdk.core.auth.LiveConnectInternalAuthenticationManager
import com.m800.sdk.core.auth.M800AuthenticationManager
import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.logger.M800Logger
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

// Staff manager: listens for staff notifications, sets up the busy-list repository and data
// sources, and collects the busy-list flow.
class LiveConnectStaffManagerImpl(
    private val m800Core: M800Base,
) : LiveConnectStaffManager, CinnoxStaffManager {
    private val TAG = LiveConnectStaffManagerImpl::class.java.simpleName
    private val authenticationManager: M800AuthenticationManager = m800Core.m800AuthenticationManager
    private val liveconnectAuthenticationManager: LiveConnectAuthenticationManager = m800Core.liveconnectAuthenticationManager
    /**
     * m800Core must be an M800InternalCore, otherwise construction throws ClassCastException.
     */
    private val m800Context: M800Context = (m800Core as M800InternalCore).m800Context
    /**
     * Listeners are held weakly, and cleared references are skipped through get()?. when
     * iterating. The copy-on-write list allows iterating while another thread changes the list.
     */
    private val listeners: CopyOnWriteArrayList<WeakReference<LiveConnectStaffManagerListener>> = CopyOnWriteArrayList()
    private val logger: M800Logger = (m800Core as M800InternalCore).logger

    private val notiListener =
        object : M800NotificationListener {
            override fun onNewNotification(
                type: String,
                datas: List<M800Notification>,
            ) {
                for (data in datas) {
                    // Notifications are handled in list order, and a return inside
                    // handleNewNotification skips only that one entry.
                    handleNewNotification(type, data)
                }
            }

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
                        val eid = data.data["eid"] as? String ?: return
                        // Only availability changes for the signed-in staff's own eid reach the
                        // listeners.
                        if (eid == eId) {
                            // Blocks the notification thread until the getProfile callback counts
                            // down, so the status fields below are written onto the profile that
                            // the callback delivered.
                            val lock = CountDownLatch(1)
                            var profile : LiveConnectStaffProfile? = null
                            staff.getProfile(false) { result, _ ->
                                profile = result
                                lock.countDown()
                            }
                            lock.await()
                            // A missing availability drops the whole event after the profile
                            // fetch: no fields are updated and no listener is called.
                            val availability = data.data["availability"] as? String ?: return
                            val busyId = data.data["reasonId"] as? String
                            val busyList = getBusyList()
                            val agentStatus = LiveConnectStaffAvailability.genAgentStatus(availability, busyId, busyList)
                            // If the profile, its inner profile or its status is null, the cached
                            // fields stay unchanged, but listeners are still told the new agent
                            // status.
                            profile?.profile?.status?.availability = availability
                            profile?.profile?.status?.busyId = busyId
                            for (listenerRef in listeners) {
                                listenerRef.get()?.onAvailabilityChanged(agentStatus)
                            }
                        }
                    }

                    "lc.staff.updated.profile" -> {
                        val eid = data.data["eid"] as? String ?: return
                        val reason = data.data["reason"] as? String
                        if (eid == eId) {
                            // A role_changed reason goes only to onRoleChanged, and every other
                            // reason goes to onProfileUpdate.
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
                        // There is no eid check here, so every staff role update triggers
                        // onProfileUpdate.
                        for (listenerRef in listeners) {
                            listenerRef.get()?.onProfileUpdate()
                        }
                    }

                    "uims.push.service_suspension" -> {
                        logger.i("Staff", "Service suspeneded, revoke tokens.")
                        (liveconnectAuthenticationManager as LiveConnectInternalAuthenticationManager).revokeToken()
                    }
                }
            }
        }

    private var busyRepository: IRepository<BusyData>? = null

    private var busyTasksDataSource: BusyTasksDataSource? = null

    private var busyListFlow: StateFlow<List<BusyData>>? = null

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

        // The order matters because both later steps depend on busyRepository. If the database is
        // null, the tasks source is never created and busyListFlow stays null.
        initBusyRepository()
        initBusyTasksDataSource()
        initBusyListChangedCollector()
    }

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
        busyRepository = BusyRepository(
            remoteDataSource = remoteDataSource,
            localDataSource = localDataSource,
            logger = logger,
        )
    }

    private fun initBusyTasksDataSource() {
        val repository = busyRepository ?: run {
            logger.e(TAG, "initBusyTasksDataSource: repository is null")
            return
        }
        val notificationManager = m800Core.notificationManager
        val worker = UpdateBusyListWorker(repository, logger)
        // Periodic busy-list fetching starts as soon as the manager is constructed.
        busyTasksDataSource = BusyTasksDataSource(notificationManager, worker, logger)
            .apply { fetchBusyListPeriodically() }
    }

    private fun initBusyListChangedCollector() {
        CoroutineScope(Dispatchers.IO).launch {
            // Wait busy list updated
            busyRepository?.fetch()
            // With Eagerly, sharing starts at once in this coroutine, using an empty list until
            // the stream emits.
            busyListFlow =
                busyRepository?.stream?.stateIn(this, SharingStarted.Eagerly, listOf())
            // collect on a StateFlow never completes, so this coroutine keeps running and logging
            // every change.
            busyListFlow?.collect { busyList ->
                logger.d(TAG, "busy list changed, size = ${busyList.size}")
            }
        }
    }

    companion object {
        private const val NEED_TO_BE_STAFF_ERROR = "Need to be a staff"
        private const val RECENT_TRANSFER_LIST_LIMIT = 10
    }

}
