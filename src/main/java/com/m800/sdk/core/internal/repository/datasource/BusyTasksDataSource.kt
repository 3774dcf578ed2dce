/*
 * Triggers busy list refreshes through the worker on an IO scope. A refresh runs each time the
 * service sends the custom busy reason notification, and also every hour.
 * fetchBusyListPeriodically starts both triggers, and repeated calls leave a single loop running.
 */
package com.m800.sdk.core.internal.repository.datasource

import com.m800.sdk.core.internal.NOTIFICATION_TYPE_CUSTOM_BUSY_REASON_UPDATED
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.noti.M800Notification
import com.m800.sdk.core.internal.noti.M800NotificationListener
import com.m800.sdk.core.internal.noti.M800NotificationManager
import com.m800.sdk.core.internal.repository.woker.UpdateBusyListWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * Keeps the busy list fresh: it is refreshed when the service announces a change of its busy
 * reasons, and at a fixed interval in case an announcement was missed.
 */
internal class BusyTasksDataSource(
    private val notificationManager: M800NotificationManager,
    private val worker: UpdateBusyListWorker,
    private val logger: M800Logger
) {
    private val scope = CoroutineScope(Dispatchers.IO)
    private var periodicJob: Job? = null

    private val busyReasonListener = object : M800NotificationListener {
        override fun onNewNotification(type: String, datas: List<M800Notification>) {
            logger.d(TAG, "busy reasons updated")
            // Each notification starts its own coroutine, so this refresh can overlap with the
            // hourly one.
            scope.launch { worker.doWork() }
        }
    }

    fun fetchBusyListPeriodically() {
        // The listener is registered on every call, even when the loop is already running.
        notificationManager.registerListener(NOTIFICATION_TYPE_CUSTOM_BUSY_REASON_UPDATED, busyReasonListener)
        // This keeps a second hourly loop from starting while the first is still active.
        if (periodicJob?.isActive == true) return
        periodicJob = scope.launch {
            while (isActive) {
                // The delay comes first, so the first timed refresh runs an hour after start
                // rather than at once.
                delay(FETCH_INTERVAL_MILLIS)
                worker.doWork()
            }
        }
    }

    private companion object {
        const val TAG = "BusyTasksDataSource"
        /**
         * One hour is 3,600,000 ms.
         */
        val FETCH_INTERVAL_MILLIS = TimeUnit.HOURS.toMillis(1)
    }
}
