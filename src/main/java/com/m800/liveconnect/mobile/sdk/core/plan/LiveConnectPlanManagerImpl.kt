/*
 * Fetches plan data from the LiveConnect API and forwards plan-related push notifications to
 * registered listeners. Each get method launches its own coroutine and obtains the Retrofit
 * service from the internal core. It then enqueues one request keyed by the provision's
 * bossServiceId and suspends on a deferred until the response callback completes it. Finally it
 * hands the mapped model and any throwable to the caller's callback. The notification listener and
 * the register/unregister methods share one weakly referenced listener list. Construction
 * subscribes to three notification types, so dispatch starts at once and reaches whichever
 * listeners are registered at that moment.
 */
package com.m800.liveconnect.mobile.sdk.core.plan

import com.m800.liveconnect.mobile.sdk.core.LiveConnectContext
import com.m800.liveconnect.mobile.sdk.core.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.core.LiveConnectInternalCore
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectApiErrorException
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectError
import com.m800.liveconnect.mobile.sdk.core.network.ApiResponseCallback
import com.m800.liveconnect.mobile.sdk.core.network.LiveConnectApiService
import com.m800.liveconnect.mobile.sdk.core.network.data.ConfigData
import com.m800.liveconnect.mobile.sdk.core.network.data.PlanData
import com.m800.liveconnect.mobile.sdk.core.network.data.RateTableData
import com.m800.liveconnect.mobile.sdk.core.network.data.WalletData
import com.m800.liveconnect.mobile.sdk.core.noti.LiveConnectNotification
import com.m800.liveconnect.mobile.sdk.core.noti.LiveConnectNotificationListener
import com.m800.liveconnect.mobile.sdk.core.util.deferize
import com.m800.sdk.core.network.ApiResponse
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val KEY_ROOM_ID = "roomId"

internal class LiveConnectPlanManagerImpl(
    private val liveConnectCore: LiveConnectCore
) : LiveConnectPlanManager {

    /**
     * Held weakly, so registering does not keep a listener alive. A collected listener's get()
     * returns null, and it is skipped at dispatch until unregisterListener purges it. The
     * copy-on-write list lets dispatch iterate a snapshot while other threads register or
     * unregister.
     */
    private val listeners = CopyOnWriteArrayList<WeakReference<LiveConnectPlanManagerListener>>()

    /**
     * The cast throws ClassCastException if the core is not a LiveConnectInternalCore. This
     * context's provision.bossServiceId identifies the service in every request below.
     */
    private val liveConnectContext: LiveConnectContext =
        (liveConnectCore as LiveConnectInternalCore).liveConnectContext

    /**
     * One object is registered for all three types; the type argument, not the object, chooses the
     * branch.
     */
    private val notificationListener = object : LiveConnectNotificationListener {

        override fun onNewNotification(type: String, datas: List<LiveConnectNotification>) {
            // Each notification in the batch is dispatched separately, so two billing
            // notifications in one batch call onBillingUpdated twice on every live listener.
            datas.forEach { notification ->
                handleNewNotification(type, notification)
            }
        }

        fun handleNewNotification(type: String, data: LiveConnectNotification) {
            // Any other type is ignored.
            when (type) {
                "lc.feature.updated" -> {
                    listeners.mapNotNull { it.get() }.forEach { listener ->
                        listener.onConfigUpdated()
                    }
                }

                "lc.billing.updated" -> {
                    listeners.mapNotNull { it.get() }.forEach { listener ->
                        listener.onBillingUpdated()
                    }
                }

                "o_credit_error" -> {
                    // A missing or non-String roomId in the payload becomes an empty string; the
                    // event is still dispatched.
                    val roomId = data.data["roomId"] as? String ?: ""
                    listeners.mapNotNull { it.get() }.forEach { listener ->
                        listener.onCallCreditError(roomId = roomId)
                    }
                }
            }
        }
    }

    init {
        // Events that arrive before any registerListener call find an empty list and are dropped.
        liveConnectCore.notificationManager.apply {
            registerListener(type = "lc.feature.updated", listener = notificationListener)
            registerListener(type = "lc.billing.updated", listener = notificationListener)
            registerListener(type = "o_credit_error", listener = notificationListener)
        }
    }

    override fun getBilling(callback: (billing: LiveConnectBilling?, error: Throwable?) -> Unit) {
        // A fresh scope on Dispatchers.Default is created per call, so the callback runs on a
        // background thread, not the caller's. The scope is not kept, so this class cannot cancel
        // the request.
        CoroutineScope(Dispatchers.Default).launch {
            // Written by the response callback and read only after await, so that the network
            // error is passed alongside the result.
            var apiThrowable: Throwable? = null
            val apiService: LiveConnectApiService =
                (liveConnectCore as LiveConnectInternalCore).getRetrofitService(LiveConnectApiService::class.java)
                    ?: run {
                        callback(null, LiveConnectApiErrorException(
                            error = LiveConnectError.INVALID_DATA,
                            description = "Api service is not available"
                        ))
                        return@launch
                    }

            val deferred = deferize<LiveConnectBilling?> {
                val retrofitCall = apiService.getBilling(liveConnectContext.provision.bossServiceId)
                retrofitCall.enqueue(object : ApiResponseCallback<ApiResponse<PlanData.GetBillingResult>>(liveConnectContext) {
                    override fun onApiResponseResult(
                        data: ApiResponse<PlanData.GetBillingResult>?,
                        throwable: Throwable?
                    ) {
                        // Stored before complete, so the value is in place when the awaiting
                        // coroutine resumes and reads it.
                        apiThrowable = throwable
                        // A response without a result completes with null.
                        complete(data?.result?.let {
                            LiveConnectBilling(billingData = it)
                        })
                    }
                })

            }

            val billing = deferred.await()

            // Neither value is checked here, so a null result with a null error is passed on as
            // is.
            callback(billing, apiThrowable)

        }
    }

    /**
     * Same flow as getBilling, mapping the config result into LiveConnectConfig.
     */
    override fun getConfig(callback: (config: LiveConnectConfig?, error: Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.Default).launch {
            var apiThrowable: Throwable? = null
            val apiService: LiveConnectApiService =
                (liveConnectCore as LiveConnectInternalCore).getRetrofitService(LiveConnectApiService::class.java)
                    ?: run {
                        callback(null, LiveConnectApiErrorException(
                            error = LiveConnectError.INVALID_DATA,
                            description = "Api service is not available"
                        ))
                        return@launch
                    }

            val deferredConfig = deferize<LiveConnectConfig?> {
                val retrofitCall = apiService.getConfig(liveConnectContext.provision.bossServiceId)
                retrofitCall.enqueue(object : ApiResponseCallback<ApiResponse<ConfigData.GetConfigResult>>(liveConnectContext) {
                    override fun onApiResponseResult(
                        data: ApiResponse<ConfigData.GetConfigResult>?,
                        throwable: Throwable?
                    ) {
                        apiThrowable = throwable
                        complete(data?.result?.let { LiveConnectConfig(configData = it) })
                    }
                })
            }

            val config = deferredConfig.await()

            callback(config, apiThrowable)
        }

    }


    /**
     * Same flow as getBilling, against the rate table endpoint.
     */
    override fun getRateTable(callback: (LiveConnectRateTable?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.Default).launch {
            var apiThrowable: Throwable? = null
            val apiService: LiveConnectApiService =
                (liveConnectCore as LiveConnectInternalCore).getRetrofitService(LiveConnectApiService::class.java)
                    ?: run {
                        callback(null, LiveConnectApiErrorException(
                            error = LiveConnectError.INVALID_DATA,
                            description = "Api service is not available"
                        ))
                        return@launch
                    }

            val deferredTable = deferize<LiveConnectRateTable?> {
                val retrofitCall = apiService.getRateTable(liveConnectContext.provision.bossServiceId)
                retrofitCall.enqueue(object : ApiResponseCallback<ApiResponse<RateTableData.GetRateTableResult>>(liveConnectContext) {
                    override fun onApiResponseResult(
                        data: ApiResponse<RateTableData.GetRateTableResult>?,
                        throwable: Throwable?
                    ) {
                        apiThrowable = throwable
                        complete(data?.result?.let {
                            LiveConnectRateTable(rateTableData = it)
                        })
                    }
                })
            }

            val table = deferredTable.await()

            callback(table, apiThrowable)
        }

    }


    /**
     * Same flow as getBilling, but the plan usages response holds every usage type, and only the
     * entry for usageType is returned.
     */
    override fun getUsage(
        usageType: LiveConnectUsage.Type,
        callback: (LiveConnectUsage?, Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.Default).launch {
            var apiThrowable: Throwable? = null
            val apiService: LiveConnectApiService =
                (liveConnectCore as LiveConnectInternalCore).getRetrofitService(LiveConnectApiService::class.java)
                    ?: run {
                        callback(null, LiveConnectApiErrorException(
                            error = LiveConnectError.INVALID_DATA,
                            description = "Api service is not available"
                        ))
                        return@launch
                    }

            val deferredUsage = deferize<LiveConnectUsage?> {
                val retrofitCall = apiService.getPlanUsages(liveConnectContext.provision.bossServiceId)
                retrofitCall.enqueue(object : ApiResponseCallback<ApiResponse<*>>(liveConnectContext) {
                    override fun onApiResponseResult(data: ApiResponse<*>?, throwable: Throwable?) {
                        apiThrowable = throwable

                        // The result is read as a map keyed by usageType.value. If the result is
                        // null or the key is absent, the callback gets a null usage.
                        val usageData: PlanData.UsageData? = (data?.result as Map<String, Any>?)
                            ?.get(usageType.value) as PlanData.UsageData?

                        complete(usageData?.let {
                            // Only usage and quota are copied; type is the requested one, not read
                            // from the response.
                            LiveConnectUsage(
                                type = usageType,
                                usage = it.usage,
                                quota = it.quota
                            )
                        })
                    }
                })
            }

            val usage = deferredUsage.await()

            callback(usage, apiThrowable)
        }
    }

    /**
     * Same flow as getBilling, mapping the wallet result.
     */
    override fun getWallet(callback: (wallet: LiveConnectWallet?, error: Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.Default).launch {
            var apiThrowable: Throwable? = null
            val apiService: LiveConnectApiService =
                (liveConnectCore as LiveConnectInternalCore).getRetrofitService(LiveConnectApiService::class.java)
                    ?: run {
                        callback(null, LiveConnectApiErrorException(
                            error = LiveConnectError.INVALID_DATA,
                            description = "Api service is not available"
                        ))
                        return@launch
                    }

            val deferredWallet = deferize<LiveConnectWallet?> {
                val retrofitCall = apiService.getWallet(liveConnectContext.provision.bossServiceId)
                retrofitCall.enqueue(object : ApiResponseCallback<ApiResponse<WalletData.GetWalletResult>>(liveConnectContext) {
                    override fun onApiResponseResult(
                        data: ApiResponse<WalletData.GetWalletResult>?,
                        throwable: Throwable?
                    ) {
                        apiThrowable = throwable
                        complete(data?.result?.let {
                            LiveConnectWallet(walletData = it)
                        })
                    }
                })
            }

            val wallet = deferredWallet.await()

            callback(wallet, apiThrowable)
        }
    }

    /**
     * Skips the add when a live entry already equals listener (== uses equals), so repeated
     * registration stores it once.
     */
    override fun registerListener(listener: LiveConnectPlanManagerListener) {
        listeners.firstOrNull {
            it.get() == listener
        } ?: run {
            listeners.add(WeakReference(listener))
        }

    }

    /**
     * Gathers matches first and then removes them. This drops refs to listener and also refs whose
     * listener was collected, so unregistering an unknown listener still performs that cleanup.
     */
    override fun unregisterListener(listener: LiveConnectPlanManagerListener) {

        val toBeRemoved = mutableListOf<WeakReference<LiveConnectPlanManagerListener>>()

        listeners.forEach { ref ->
            when (ref.get()) {
                listener -> {
                    toBeRemoved += ref
                }
                null -> {
                    toBeRemoved += ref
                }
            }
        }

        toBeRemoved.forEach { ref ->
            listeners.remove(ref)
        }

    }
}
