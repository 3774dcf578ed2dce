/*
 * Exposes LiveConnect plan data (billing, usage, config, rate table, wallet, purchase JWT and the
 * user's own plan) by wrapping calls on the retrofit-backed LiveConnectApiService. It also relays
 * three server notification types to registered listeners. Every public fetch launches a coroutine
 * on the IO dispatcher, looks up the service, and reports through a (value, throwable) callback. A
 * missing service yields an INVALID_DATA error instead. The five get methods suspend on a deferize
 * block until the enqueued call answers, while the JWT and my-plan fetches call back straight from
 * the response handler; listeners are held weakly in a copy-on-write list shared by notification
 * dispatch and register/unregister.
 */
package com.m800.sdk.core.internal.plan

import com.m800.sdk.core.plan.LiveConnectMyPlanePackagePlanInfo
import com.m800.sdk.core.plan.LiveConnectPlanManagerListener
import com.m800.sdk.core.plan.LiveConnectPlanManager
import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.LiveConnectApiService
import com.m800.sdk.core.network.data.ConfigData
import com.m800.sdk.core.network.data.PlanData
import com.m800.sdk.core.internal.network.data.RateTableData
import com.m800.sdk.core.internal.network.data.WalletData
import com.m800.sdk.core.internal.noti.M800Notification
import com.m800.sdk.core.internal.noti.M800NotificationListener
import com.m800.sdk.core.util.deferize
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Built on an M800Base that must also be an M800InternalCore, since both m800Context and
 * getLiveConnectService cast to it.
 */
class LiveConnectPlanManagerImpl(private val m800Core: M800Base) : LiveConnectPlanManager {
    /**
     * This cast runs at construction, so a core that is not an M800InternalCore throws
     * ClassCastException here, before any notification listener is registered.
     */
    private val m800Context = (m800Core as M800InternalCore).m800Context

    /**
     * Weak references keep registration from holding listeners alive, and collected entries stay
     * until unregisterListener prunes them. The copy-on-write list lets notification dispatch
     * iterate while other threads add or remove.
     */
    private val listeners: MutableList<WeakReference<LiveConnectPlanManagerListener?>> =
        CopyOnWriteArrayList<WeakReference<LiveConnectPlanManagerListener?>>()
    private val notificationListener: M800NotificationListener =
        object : M800NotificationListener {
            // Routes one notification to the matching listener callback; types other than the
            // three registered in init fall to the empty else branch and are ignored.
            fun handleNewNotification(type: String, data: M800Notification) {
                when (type) {
                    "lc.feature.updated" -> {
                        // get() returns null for a listener that has already been collected, so
                        // such entries are skipped without error.
                        for (mListenter in listeners) {
                            mListenter.get()?.onConfigUpdated()
                        }
                    }

                    "lc.billing.updated" -> {
                        for (mListenter in listeners) {
                            mListenter.get()?.onBillingUpdated()
                        }
                    }

                    "o_credit_error" -> {
                        // Missing data, a missing key or a non-String value all collapse to an
                        // empty roomId, so listeners still receive the callback.
                        val roomId: String = data.data?.get("roomId") as? String ?: ""
                        for (mListenter in listeners) {
                            mListenter.get()?.onCallCreditError(roomId)
                        }
                    }

                    else -> {
                    }
                }
            }

            override fun onNewNotification(
                type: String,
                datas: List<M800Notification>
            ) {
                // A batch is fanned out one notification at a time, so a batch of three billing
                // updates calls onBillingUpdated three times on each live listener.
                for (data in datas) {
                    handleNewNotification(type, data)
                }
            }
        }

    /**
     * One listener object serves all three types, and dispatch relies on the type string passed
     * back in onNewNotification to tell them apart.
     */
    init {
        m800Core.notificationManager.let {
            it.registerListener(
                "lc.feature.updated",
                this.notificationListener
            )
            it.registerListener(
                "lc.billing.updated",
                this.notificationListener
            )
            it.registerListener(
                "o_credit_error",
                this.notificationListener
            )
        }
    }

    /**
     * Fetches billing for the provisioned serviceId and maps the result into LiveConnectBilling;
     * the callback runs on the IO coroutine once the response has arrived.
     */
    override fun getBilling(callback: (LiveConnectBilling?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            getLiveConnectService()?.let { service ->
                var throwable: Throwable? = null
                // The deferize block bridges the enqueue callback to the coroutine: the value
                // handed to complete is what await returns.
                val result = deferize {
                    val call = service.getBilling(m800Context.provision.serviceId)
                    call.enqueue(
                        object : ApiResponseCallback<ApiResponse<PlanData.GetBillingResult>>(
                            m800Context
                        ) {
                            override fun onApiResponseResult(
                                data: ApiResponse<PlanData.GetBillingResult>?,
                                throwableInResponse: Throwable?
                            ) {
                                // Stored before complete so the error is already set when await
                                // resumes and the callback reads it.
                                throwable = throwableInResponse
                                // A null response or null result completes with null, so callers
                                // can receive (null, null) when the response carried no throwable.
                                complete(
                                    data?.result?.let { billingResult -> LiveConnectBilling(billingResult) })
                            }
                        }
                    )
                }.await()
                callback(result, throwable)
            } ?: run {
                // With no service no request is made, and the caller gets an INVALID_DATA
                // exception.
                callback.invoke(
                    null,
                    M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available")
                )
            }
        }
    }

    /**
     * The usage endpoint returns a map keyed by type name, and only the entry under
     * usageType.value is kept.
     */
    override fun getUsage(
       usageType: LiveConnectUsage.Type,
       callback: ((LiveConnectUsage?, Throwable?) -> Unit)
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            getLiveConnectService()?.let { service ->
                var throwable: Throwable? = null
                val result = deferize {
                    val call = service.getPlanUsages(m800Context.provision.serviceId)
                    call.enqueue(object : ApiResponseCallback<ApiResponse<Map<String, PlanData.UsageData>>>(
                            m800Context
                        ) {
                        override fun onApiResponseResult(
                            data: ApiResponse<Map<String, PlanData.UsageData>>?,
                            throwableInResponse: Throwable?
                        ) {
                            throwable = throwableInResponse
                            // For example, if the map holds only the key for another type, get
                            // returns null and the callback receives a null usage alongside
                            // whatever throwable the response carried.
                            complete(
                                data?.result?.get(usageType.value)?.let { responseData ->
                                    LiveConnectUsage(
                                    usageType,
                                    responseData.usage,
                                    responseData.quota
                                )
                                }
                            )
                        }
                    })
                }.await()
                callback(result, throwable)
            } ?: run {
                callback.invoke(
                    null,
                    M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available")
                )
            }
        }
    }

    /**
     * Follows the same deferize pattern as getBilling, mapping the config result into
     * LiveConnectConfig.
     */
    override fun getConfig(callback: (LiveConnectConfig?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            getLiveConnectService()?.let { service ->
                var throwable: Throwable? = null
                val result = deferize {
                    val call = service.getConfig(m800Context.provision.serviceId)
                    call.enqueue(object : ApiResponseCallback<ApiResponse<ConfigData.GetConfigResult>>(
                            m800Context
                        ) {
                        override fun onApiResponseResult(
                            data: ApiResponse<ConfigData.GetConfigResult>?,
                            throwableInResponse: Throwable?
                        ) {
                            throwable = throwableInResponse
                            complete(
                                data?.result?.let { configResult -> LiveConnectConfig(configResult) }
                            )
                        }
                    })
                }.await()
                callback(result, throwable)
            } ?: run {
                callback.invoke(
                    null,
                    M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available")
                )
            }
        }
    }

    /**
     * Follows the same deferize pattern, wrapping the rate table result in LiveConnectRateTable.
     */
    override fun getRateTable(callback: ((LiveConnectRateTable?, Throwable?) -> Unit)) {
        CoroutineScope(Dispatchers.IO).launch {
            getLiveConnectService()?.let { service ->
                var throwable: Throwable? = null
                val result = deferize {
                    val call = service.getRateTable(m800Context.provision.serviceId)
                    call.enqueue(object : ApiResponseCallback<ApiResponse<RateTableData.GetRateTableResult>>(
                            m800Context
                        ) {
                        override fun onApiResponseResult(
                            data: ApiResponse<RateTableData.GetRateTableResult>?,
                            throwableInResponse: Throwable?
                        ) {
                            throwable = throwableInResponse
                            complete(
                                data?.result?.let { rateTableResult -> LiveConnectRateTable(rateTableResult) })
                        }
                    })
                }.await()
                callback(result, throwable)
            } ?: run {
                callback.invoke(
                    null,
                    M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available")
                )
            }
        }
    }

    /**
     * Follows the same deferize pattern, wrapping the wallet result in LiveConnectWallet.
     */
    override fun getWallet(callback: ((LiveConnectWallet?, Throwable?) -> Unit)) {
        CoroutineScope(Dispatchers.IO).launch {
            getLiveConnectService()?.let { service ->
                var throwable: Throwable? = null
                val result = deferize {
                    val call = service.getWallet(m800Context.provision.serviceId)
                    call.enqueue(object : ApiResponseCallback<ApiResponse<WalletData.GetWalletResult>>(
                            m800Context
                        ) {
                        override fun onApiResponseResult(
                            data: ApiResponse<WalletData.GetWalletResult>?,
                            throwableInResponse: Throwable?
                        ) {
                            throwable = throwableInResponse
                            complete(
                                data?.result?.let { walletResult -> LiveConnectWallet(walletResult) })
                        }
                    })
                }.await()
                callback(result, throwable)
            } ?: run {
                callback.invoke(
                    null,
                    M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available")
                )
            }
        }
    }

    /**
     * A listener that is already present by equality is skipped, so registering twice still yields
     * one callback per notification.
     */
    override fun registerListener(listener: LiveConnectPlanManagerListener) {
        // Cleared references return null from get and never match the non-null listener passed in.
        listeners.firstOrNull {
            it.get() == listener
        }?.let {
            return
        }
        listeners.add(WeakReference(listener))
    }

    override fun unregisterListener(listener: LiveConnectPlanManagerListener) {
        // Collected references found along the way are gathered and removed after the loop, so one
        // call both unregisters the listener and prunes stale entries.
        var needRemoves: MutableList<WeakReference<LiveConnectPlanManagerListener?>?>? = null
        // Iteration walks a snapshot of the copy-on-write list, so removing inside the loop does
        // not disturb it.
        for (weakRef in listeners) {
            val l: LiveConnectPlanManagerListener? = weakRef.get()
            if (l == listener) {
                listeners.remove(weakRef)
            } else if (l == null) {
                if (needRemoves == null) {
                    needRemoves = ArrayList()
                }
                needRemoves.add(weakRef)
            }
        }
        if (needRemoves != null) {
            for (ref in needRemoves) {
                listeners.remove(ref)
            }
        }
    }

    /**
     * Asks the server to build a purchase JWT; the body carries both the provisioned serviceId and
     * the serviceId argument, along with purchaseData.
     */
    override fun getPurchaseJwtFromData(
        serviceId: String,
        purchaseData: PlanData.PurchaseData,
        callback: ((String?, Throwable?) -> Unit)
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            getLiveConnectService()?.let {
                val call = it.generatorJwtFormData(
                    PlanData.GeneratorJwtFormDataBody(
                        m800Context.provision.serviceId, serviceId, data = purchaseData)
                )
                // This call is not awaited: the coroutine ends right after enqueue, and the
                // callback runs from the response handler with the jwt or null.
                call.enqueue(
                    object : ApiResponseCallback<ApiResponse<PlanData.GeneratorJwtFormDataResult>>(
                        m800Context
                    ) {
                        override fun onApiResponseResult(
                            data: ApiResponse<PlanData.GeneratorJwtFormDataResult>?,
                            throwable: Throwable?
                        ) {
                            callback.invoke(data?.result?.jwt, throwable)
                        }
                    }
                )
            } ?: run {
                callback.invoke(
                    null,
                    M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available")
                )
            }
        }
    }

    /**
     * Unlike the other fetches, a present service always yields a non-null LiveConnectMyPlane,
     * wrapping packagePlanInfo even when the response or result is null, so callers check the
     * throwable to detect failure.
     */
    override fun getMyPlanData(
        callback: ((LiveConnectMyPlane?, Throwable?) -> Unit)
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            getLiveConnectService()?.let {
                val call = it.getMyPlane(m800Context.provision.serviceId)
                call.enqueue(
                    object : ApiResponseCallback<ApiResponse<PlanData.MyPlanApiResult>>(
                        m800Context
                    ) {
                        override fun onApiResponseResult(
                            data: ApiResponse<PlanData.MyPlanApiResult>?,
                            throwable: Throwable?
                        ) {
                            callback.invoke(
                                LiveConnectMyPlane(
                                    LiveConnectMyPlanePackagePlanInfo(data?.result?.packagePlanInfo)
                                ), throwable
                            )
                        }
                    }
                )
            } ?: run {
                callback.invoke(
                    null,
                    M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available")
                )
            }
        }
    }

    /**
     * Suspending lookup of the retrofit service through the internal core; a null return is what
     * sends every fetch into its INVALID_DATA branch.
     */
    private suspend fun getLiveConnectService(): LiveConnectApiService? {
        return (m800Core as M800InternalCore).getRetrofitService(LiveConnectApiService::class.java)
    }
}
