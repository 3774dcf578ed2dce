/*
 * Wraps the plan, usage, wallet, billing and rate-table API calls of the core SDK in
 * callback-style methods, and passes server notifications about billing, credit and feature
 * changes on to registered plan listeners. Each fetch starts its own coroutine and looks up the
 * API service on the core. If the service is missing, it reports null with an INVALID_DATA error;
 * otherwise it enqueues the call and hands the mapped result and any throwable to the caller. Most
 * fetches wrap the call in a deferize block and await it, so the callback runs from the coroutine
 * after the response; getMyPlanData and getPurchaseJwtFromData call back straight from the
 * response handler. Listeners live as weak references in one copy-on-write list that is shared by
 * the notification handler and the register and unregister methods.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.plan

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.core.LiveConnectInternalCore
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.LiveConnectApiResponseCallback
import com.m800.sdk.core.network.LiveConnectApiService
import com.m800.sdk.core.network.data.ConfigData
import com.m800.sdk.core.network.data.PlanData
import com.m800.sdk.core.network.data.RateTableData
import com.m800.sdk.core.network.data.WalletData
import com.m800.sdk.core.network.noti.LiveConnectNotification
import com.m800.sdk.core.network.noti.LiveConnectNotificationListener
import com.m800.sdk.core.plan.LiveConnectBilling
import com.m800.sdk.core.plan.LiveConnectConfig
import com.m800.sdk.core.plan.LiveConnectMyPlane
import com.m800.sdk.core.plan.LiveConnectMyPlanePackagePlanInfo
import com.m800.sdk.core.plan.LiveConnectPlanManager
import com.m800.sdk.core.plan.LiveConnectPlanManagerListener
import com.m800.sdk.core.plan.LiveConnectRateTable
import com.m800.sdk.core.plan.LiveConnectUsage
import com.m800.sdk.core.plan.LiveConnectWallet
import com.m800.sdk.core.util.deferize
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Construction has a side effect: it subscribes to three notification types on the core's
 * notification manager, and nothing shown here unsubscribes.
 */
class LiveConnectPlanManagerImpl(private val liveConnectCore: LiveConnectCore) : LiveConnectPlanManager {
    /**
     * Precondition: the core passed in must also be a LiveConnectInternalCore, or construction
     * fails with a ClassCastException.
     */
    private val liveConnectContext = (liveConnectCore as LiveConnectInternalCore).liveConnectContext

    /**
     * Weak references let a listener be garbage-collected without unregistering. The copy-on-write
     * list gives each forEach a snapshot, so notifications can be dispatched while another thread
     * registers or unregisters.
     */
    private val listeners = CopyOnWriteArrayList<WeakReference<LiveConnectPlanManagerListener>>()
    private val notificationListener: LiveConnectNotificationListener = object : LiveConnectNotificationListener {
        // Maps a notification type to one listener callback; any type not listed here is silently
        // ignored.
        private fun handleNewNotification(type: String, data: LiveConnectNotification) {
            when (type) {
                "lc.billing.updated" -> {
                    // Listeners whose referent has been collected are skipped through get()?.
                    // Their entries stay in the list until unregisterListener prunes them.
                    listeners.forEach { listener ->
                        listener.get()?.onBillingUpdated()
                    }
                }
                "o_credit_error" -> {
                    // A missing or non-string roomId becomes an empty string. For example, data
                    // {"roomId": 42} reports onCallCreditError("").
                    val roomId = data.data["roomId"] as? String ?: ""
                    listeners.forEach { listener -> listener.get()?.onCallCreditError(roomId) }
                }
                "lc.feature.updated" -> {
                    listeners.forEach { listener -> listener.get()?.onConfigUpdated() }
                }
            }
        }

        // Each notification in the batch is dispatched separately, so two billing notifications in
        // one batch call onBillingUpdated twice on every live listener.
        override fun onNewNotification(type: String, datas: List<LiveConnectNotification>) {
            datas.forEach { data ->
                handleNewNotification(type, data)
            }
        }
    }

    init {
        liveConnectCore.notificationManager.apply {
            // These type strings must match the branches in handleNewNotification, or the
            // notifications are received but dropped.
            registerListener("lc.feature.updated", notificationListener)
            registerListener("lc.billing.updated", notificationListener)
            registerListener("o_credit_error", notificationListener)
        }

    }

    override fun getConfig(callback: (LiveConnectConfig?, Throwable?) -> Unit) {

        // A new, unowned CoroutineScope is created per call, so the work is not tied to this
        // manager's lifetime and is never cancelled by it.
        CoroutineScope(Dispatchers.Default).launch {
            val service = (liveConnectCore as LiveConnectInternalCore)
                .getRetrofitService(LiveConnectApiService::class.java)

            if (service == null) {
                // The early error is delivered on a Default dispatcher thread, not the caller's
                // thread.
                callback(null, LiveConnectApiErrorException(
                    LiveConnectError.INVALID_DATA,
                    "Api service is not available"
                ))

                return@launch
            }

            // Written inside the response handler and read after await, so the error travels
            // alongside the deferred value.
            var apiThrowable: Throwable? = null

            val config = deferize<LiveConnectConfig?> {
                val call = service.getConfig(liveConnectContext.provision.bossServiceId)
                call.enqueue(object : LiveConnectApiResponseCallback<ApiResponse<ConfigData.GetConfigResult>>(
                    liveConnectContext
                ) {
                    override fun onApiResponseResult(
                        data: ApiResponse<ConfigData.GetConfigResult>?,
                        throwable: Throwable?
                    ) {
                        // The throwable is stored before complete is called; if complete came
                        // first, the coroutine could resume and pass a stale null to the callback.
                        apiThrowable = throwable
                        // A response with no result completes with null. If the call also reported
                        // no throwable, the caller receives (null, null).
                        this@deferize.complete(data?.result?.let { LiveConnectConfig(it) })
                    }

                })
            }.await()

            // Runs on the Default dispatcher after await resumes, so UI callers must switch
            // threads themselves.
            callback(config, apiThrowable)
        }
    }

    /**
     * Unlike the deferize-based methods, the callback here runs from inside the response handler
     * rather than from the coroutine.
     */
    override fun getMyPlanData(callback: (LiveConnectMyPlane?, Throwable?) -> Unit) {

        CoroutineScope(Dispatchers.IO).launch {
            val service = (liveConnectCore as LiveConnectInternalCore)
                .getRetrofitService(LiveConnectApiService::class.java)

            if (service == null) {
                callback(null, LiveConnectApiErrorException(
                    LiveConnectError.INVALID_DATA,
                    "Api service is not available"
                ))

                return@launch
            }

            val call = service.getMyPlane(liveConnectContext.provision.bossServiceId)
            call.enqueue(object : LiveConnectApiResponseCallback<ApiResponse<PlanData.MyPlanApiResult>>(
                liveConnectContext,
            ) {
                override fun onApiResponseResult(
                    data: ApiResponse<PlanData.MyPlanApiResult>?,
                    throwable: Throwable?
                ) {
                    // Built even when data or its result is null, so the callback always receives
                    // a non-null LiveConnectMyPlane, wrapping null plan info on failure.
                    val packagePlanInfo = LiveConnectMyPlanePackagePlanInfo(data?.result?.packagePlanInfo)

                    callback(LiveConnectMyPlane(packagePlanInfo), throwable)
                }
            })
        }
    }

    /**
     * Sends the provision's bossServiceId together with the caller's serviceId and purchaseData,
     * and returns only the jwt field of the result.
     */
    override fun getPurchaseJwtFromData(
        serviceId: String,
        purchaseData: PlanData.PurchaseData,
        callback: (jwtData: String?, throwable: Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val service = (liveConnectCore as LiveConnectInternalCore)
                .getRetrofitService(LiveConnectApiService::class.java)

            if (service == null) {
                callback(null, LiveConnectApiErrorException(
                    LiveConnectError.INVALID_DATA,
                    "Api service is not available"
                ))

                return@launch
            }

            service.generatorJwtFormData(
                PlanData.GeneratorJwtFormDataBody(
                    liveConnectContext.provision.bossServiceId,
                    serviceId,
                    purchaseData
                )
            )
                .enqueue(object : LiveConnectApiResponseCallback<ApiResponse<PlanData.GeneratorJwtFormDataResult>>(liveConnectContext) {
                    override fun onApiResponseResult(
                        data: ApiResponse<PlanData.GeneratorJwtFormDataResult>?,
                        throwable: Throwable?
                    ) {
                        // The jwt is null whenever the response or its result is absent; the
                        // throwable is passed through unchanged.
                        callback(data?.result?.jwt, throwable)
                    }
                })
        }
    }

    /**
     * Follows the same service check, deferize and await sequence as getConfig, mapping the result
     * into LiveConnectRateTable.
     */
    override fun getRateTable(callback: (LiveConnectRateTable?, Throwable?) -> Unit) {

        CoroutineScope(Dispatchers.Default).launch {
            val service = (liveConnectCore as LiveConnectInternalCore)
                .getRetrofitService(LiveConnectApiService::class.java)

            if (service == null) {
                callback(null, LiveConnectApiErrorException(
                    LiveConnectError.INVALID_DATA,
                    "Api service is not available"
                ))

                return@launch
            }

            var apiThrowable: Throwable? = null

            val rateTable = deferize<LiveConnectRateTable?> {
                val call = service.getRateTable(liveConnectContext.provision.bossServiceId)
                call.enqueue(object : LiveConnectApiResponseCallback<ApiResponse<RateTableData.GetRateTableResult>>(
                    liveConnectContext
                ) {
                    override fun onApiResponseResult(
                        data: ApiResponse<RateTableData.GetRateTableResult>?,
                        throwable: Throwable?
                    ) {
                        apiThrowable = throwable
                        this@deferize.complete(data?.result?.let { LiveConnectRateTable(it) })
                    }

                })
            }.await()

            callback(rateTable, apiThrowable)
        }

    }

    /**
     * The API returns usage for every type in one map keyed by type value; this method keeps only
     * the requested entry.
     */
    override fun getUsage(usageType: LiveConnectUsage.Type, callback: (LiveConnectUsage?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.Default).launch {
            val service = (liveConnectCore as LiveConnectInternalCore)
                .getRetrofitService(LiveConnectApiService::class.java)

            if (service == null) {
                callback(null, LiveConnectApiErrorException(
                    LiveConnectError.INVALID_DATA,
                    "Api service is not available"
                ))

                return@launch
            }

            var apiThrowable: Throwable? = null

            val usage = deferize<LiveConnectUsage?> {
                val call = service.getPlanUsages(liveConnectContext.provision.bossServiceId)
                call.enqueue(object : LiveConnectApiResponseCallback<ApiResponse<Map<String, PlanData.UsageData>>>(
                    liveConnectContext
                ) {
                    override fun onApiResponseResult(
                        data: ApiResponse<Map<String, PlanData.UsageData>>?,
                        throwable: Throwable?
                    ) {
                        apiThrowable = throwable
                        // A key that is missing from the map yields null. For example, asking for
                        // a type whose value is absent from the response gives (null, null) when
                        // the call succeeded.
                        val usageData = data?.result?.get(usageType.value)

                        this@deferize.complete(
                            usageData?.run {
                                // Inside run, this.usage and this.quota are fields of the
                                // UsageData entry, not the outer usage variable still being
                                // assigned.
                                LiveConnectUsage(usageType, this.usage, this.quota)
                            }
                        )
                    }
                })
            }.await()

            callback(usage, apiThrowable)
        }
    }

    /**
     * Same service check, deferize and await sequence as getConfig, with the result mapped into
     * LiveConnectWallet.
     */
    override fun getWallet(callback: (LiveConnectWallet?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.Default).launch {
            val service = (liveConnectCore as LiveConnectInternalCore)
                .getRetrofitService(LiveConnectApiService::class.java)

            if (service == null) {
                callback(null, LiveConnectApiErrorException(
                    LiveConnectError.INVALID_DATA,
                    "Api service is not available"
                ))

                return@launch
            }

            var apiThrowable: Throwable? = null

            val wallet = deferize<LiveConnectWallet?> {
                val call = service.getWallet(liveConnectContext.provision.bossServiceId)
                call.enqueue(object : LiveConnectApiResponseCallback<ApiResponse<WalletData.GetWalletResult>>(
                    liveConnectContext
                ) {
                    override fun onApiResponseResult(
                        data: ApiResponse<WalletData.GetWalletResult>?,
                        throwable: Throwable?
                    ) {
                        apiThrowable = throwable
                        this@deferize.complete(data?.result?.let { LiveConnectWallet(it) })
                    }
                })
            }.await()

            callback(wallet, apiThrowable)
        }

    }

    /**
     * Same pattern again: stores the throwable, then completes with LiveConnectBilling or null,
     * then calls back after await.
     */
    override fun getBilling(callback: (LiveConnectBilling?, Throwable?) -> Unit) {

        CoroutineScope(Dispatchers.Default).launch {
            val service = (liveConnectCore as LiveConnectInternalCore)
                .getRetrofitService(LiveConnectApiService::class.java)

            if (service == null) {
                callback(null, LiveConnectApiErrorException(
                    LiveConnectError.INVALID_DATA,
                    "Api service is not available"
                ))

                return@launch
            }

            var apiThrowable: Throwable? = null

            val billing = deferize<LiveConnectBilling?> {
                val call = service.getBilling(liveConnectContext.provision.bossServiceId)
                call.enqueue(object : LiveConnectApiResponseCallback<ApiResponse<PlanData.GetBillingResult>>(
                    liveConnectContext
                ) {
                    override fun onApiResponseResult(
                        data: ApiResponse<PlanData.GetBillingResult>?,
                        throwable: Throwable?
                    ) {
                        apiThrowable = throwable
                        this@deferize.complete(data?.result?.let { LiveConnectBilling(it) })
                    }
                })

            }.await()

            callback(billing, apiThrowable)
        }
    }

    override fun registerListener(listener: LiveConnectPlanManagerListener) {
        // Duplicates are detected by equality with each live referent, so registering the same
        // listener twice keeps one entry.
        if (listeners.any { it.get() == listener }) return

        listeners.add(WeakReference(listener))
    }

    /**
     * Removes every entry whose referent equals the listener, and in the same pass gathers entries
     * whose referent has been collected.
     */
    override fun unregisterListener(listener: LiveConnectPlanManagerListener) {
        var expiredWeakRefs: MutableList<WeakReference<LiveConnectPlanManagerListener>>? = null
        for (weakListener in listeners) {
            val l = weakListener.get()
            if (l == listener) {
                // Removing while iterating is allowed here because the CopyOnWriteArrayList
                // iterator walks a snapshot and never throws ConcurrentModificationException.
                listeners.remove(weakListener)
            } else if (l == null) {
                // The list is created lazily, so a pass that finds no cleared references allocates
                // nothing.
                if (expiredWeakRefs == null) {
                    expiredWeakRefs = mutableListOf()
                }

                expiredWeakRefs.add(weakListener)
            }
        }

        // Cleared references are pruned only here, so a manager that never unregisters keeps its
        // dead entries.
        expiredWeakRefs?.forEach { listeners.remove(it) }
    }
}
