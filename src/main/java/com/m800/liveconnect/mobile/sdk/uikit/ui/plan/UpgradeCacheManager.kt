/*
 * Keeps one in-memory copy each of billing info, config info and four usage quotas, and persists
 * them as parcelables through LiveConnectCacheManager under a key built from the current service
 * name. loadFromCache fills the fields from that store, requestWriteToCache writes the non-null
 * fields back on an IO coroutine, and clear empties only the in-memory copies. The get* methods
 * return a held value when there is one, or hand off to deferred* helpers run on Dispatchers.IO.
 * Rate tables are not held in memory: they are read from the same store or fetched, and only a
 * flag records that one was seen.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.plan

import android.content.Context
import android.os.SystemClock

import com.m800.liveconnect.mobile.sdk.uikit.data.cache.LiveConnectCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.isVisitor
import com.m800.sdk.core.internal.plan.LiveConnectBilling
import com.m800.sdk.core.internal.plan.LiveConnectConfig
import com.m800.sdk.core.internal.plan.LiveConnectRateTable
import com.m800.sdk.core.internal.plan.LiveConnectUsage
import com.m800.sdk.core.internal.plan.LiveConnectWallet
import com.m800.sdk.core.util.deferize

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object UpgradeCacheManager {

    /**
     * In-memory copies that loadFromCache fills and writeToCache persists; null means not loaded,
     * or cleared.
     */
    internal var mBillingInfo: LiveConnectBilling? = null
    internal var mFreeCallQuota: LiveConnectUsage? = null
    internal var mStorageQuota: LiveConnectUsage? = null
    internal var mCustomerQuota: LiveConnectUsage? = null
    internal var mConfigInfo: LiveConnectConfig? = null
    internal var mStaffQuota: LiveConnectUsage? = null
    /**
     * Set to true whenever a rate table is found in or written to the store; nothing in this
     * object sets it back to false.
     */
    private var mIsRateTableCached: Boolean = false

    internal var writeJob: Job? = null

    /**
     * Runs loadFromCache on Dispatchers.IO with the current service name as the cache key.
     */
    suspend fun loadCache(context: Context) {
        withContext(Dispatchers.IO) {
            loadFromCache(getCurrentServiceName(context))
        }
    }

    /**
     * Runs deferredBillingInfo in a new IO scope and suspends until it returns.
     */
    suspend fun getBillingInfo(context: Context) : LiveConnectBilling? {
        return CoroutineScope(Dispatchers.IO).async {
            deferredBillingInfo(context)
        }.await()
    }

    /**
     * The package-qualified name calls the top-level fetchBillingInfo rather than this member;
     * deferize wraps that callback-taking loader and the result is awaited.
     */
    internal suspend fun fetchBillingInfo() = deferize<LiveConnectBilling?> { com.m800.liveconnect.mobile.sdk.uikit.ui.plan.fetchBillingInfo(it) }.await()


    suspend fun getStorageQuota(context: Context, usageType: LiveConnectUsage.Type) : LiveConnectUsage? {
        // Visitors are never sent to the loader: they get usage 0 against a Long.MAX_VALUE limit
        // for whatever type was asked.
        if (isVisitor())
            return LiveConnectUsage(usageType, 0, Long.MAX_VALUE)

        // The job starts before the held copy is checked, so deferredStorageQuota runs even when a
        // held value is returned and its result is not awaited.
        val job = CoroutineScope(Dispatchers.IO).async {
            deferredStorageQuota(usageType, context)
        }

        // Each type maps to its own field; a held value is returned at once, otherwise the caller
        // waits for the job, e.g. FILE with mStorageQuota null returns the job's result.
        return when (usageType) {
            LiveConnectUsage.Type.CALL -> {
                return if (mFreeCallQuota != null) {
                    mFreeCallQuota
                } else {
                    job.await()
                }
            }
            LiveConnectUsage.Type.FILE -> {
                return if (mStorageQuota != null) {
                    mStorageQuota
                } else {
                    job.await()
                }
            }
            LiveConnectUsage.Type.CUSTOMER -> {
                return if (mCustomerQuota != null) {
                    mCustomerQuota
                } else {
                    job.await()
                }
            }
            LiveConnectUsage.Type.STAFF -> {
                return if (mStaffQuota != null) {
                    mStaffQuota
                } else {
                    job.await()
                }
            }
            else -> null
        }
    }

    /**
     * Wraps loadStorageQuota for the given type in deferize and awaits the result.
     */
    internal suspend fun fetchStorageQuota(usageType: LiveConnectUsage.Type) = deferize<LiveConnectUsage?> { loadStorageQuota(usageType) }.await()


    /**
     * Same IO-scope pattern as getBillingInfo, with deferredConfigInfo.
     */
    suspend fun getConfigInfo(context: Context) = CoroutineScope(Dispatchers.IO).async {
        deferredConfigInfo(context)
    }.await()

    suspend fun fetchConfigInfo() = deferize<LiveConnectConfig?> { com.m800.liveconnect.mobile.sdk.uikit.ui.plan.fetchConfigInfo(it) }.await()


    /**
     * Always fetches, even when a table is already stored; the stored read here only sets the
     * flag. A null fetch leaves the stored table as it was.
     */
    suspend fun refreshRateTable(context: Context) {
        val cacheKey = getCurrentServiceName(context)
        val cacheRateTable = LiveConnectCacheManager.getParcelable(
            cacheKey,
            "pb_rate_table_cache",
            LiveConnectRateTable::class.java.classLoader
        ) as LiveConnectRateTable?

        if (cacheRateTable != null) {
            mIsRateTableCached = true
        }

        // A fetched table overwrites the stored one under the same key that getRateTable reads.
        fetchRateTable()?.also {
            LiveConnectCacheManager.putParcelable(
                cacheKey,
                "pb_rate_table_cache",
                it
            )
            mIsRateTableCached = true
        }
    }

    /**
     * Cache first: a stored table is returned without fetching; only on a miss is one fetched and,
     * if non-null, stored.
     */
    suspend fun getRateTable(context: Context) : LiveConnectRateTable? {
        val cacheKey = getCurrentServiceName(context)
        val cacheRateTable = LiveConnectCacheManager.getParcelable(
            cacheKey,
            "pb_rate_table_cache",
            LiveConnectRateTable::class.java.classLoader
        ) as LiveConnectRateTable?

        if (cacheRateTable != null) {
            mIsRateTableCached = true
            return cacheRateTable
        }

        return fetchRateTable()?.also {
            LiveConnectCacheManager.putParcelable(
                cacheKey,
                "pb_rate_table_cache",
                it
            )
            mIsRateTableCached = true
        }
    }
    /**
     * Reports only what this object has seen since the process began, not whether the store still
     * holds a table.
     */
    fun isRateTableCached() = mIsRateTableCached
    private suspend fun fetchRateTable() = deferize<LiveConnectRateTable?> { loadRateTable() }.await()

    suspend fun fetchWallet() = deferize<LiveConnectWallet?> { loadWallet() }.await()


    /**
     * Fire and forget: returns before anything is written, and the launched coroutine is not
     * tracked here.
     */
    internal fun requestWriteToCache(context: Context) {
        val cacheKey = getCurrentServiceName(context)

        // Do not write empty key.
        if (cacheKey.isEmpty())
            return

        CoroutineScope(Dispatchers.IO).launch() {
            writeToCache(cacheKey)
        }
    }

    /**
     * Stores the in-memory copies under the keys loadFromCache reads; a null copy keeps its stored
     * entry.
     */
    private suspend fun writeToCache(cacheKey: String) {
        mBillingInfo?.let { LiveConnectCacheManager.putParcelable(cacheKey, "pb_billing_info_cache", it) }
        mFreeCallQuota?.let { LiveConnectCacheManager.putParcelable(cacheKey, "pb_free_call_quota_cache", it) }
        mStorageQuota?.let { LiveConnectCacheManager.putParcelable(cacheKey, "pb_storage_quota_cache", it) }
        mCustomerQuota?.let { LiveConnectCacheManager.putParcelable(cacheKey, "pb_customer_quota_cache", it) }
        mConfigInfo?.let { LiveConnectCacheManager.putParcelable(cacheKey, "pb_config_info_cache", it) }
        mStaffQuota?.let { LiveConnectCacheManager.putParcelable(cacheKey, "pb_staff_quota_cache", it) }
    }

    /**
     * Empties only the in-memory copies; stored entries stay, so a later loadFromCache brings them
     * back.
     */
    fun clear() {
        mBillingInfo = null
        mFreeCallQuota = null
        mStorageQuota = null
        mCustomerQuota = null
        mConfigInfo = null
        mStaffQuota = null
    }

    /**
     * Replaces all six in-memory copies with what the store holds for cacheKey; a missing entry
     * leaves its field null.
     */
    internal suspend fun loadFromCache(cacheKey: String) {
        val startTime = SystemClock.elapsedRealtime()
        // The fields are nulled first so no value from a previous key survives. As a result, each
        // later `== null` check passes unless another coroutine sets that field during the reads.
        mBillingInfo = null
        mFreeCallQuota = null
        mStorageQuota = null
        mCustomerQuota = null
        mConfigInfo = null
        mStaffQuota = null

        // Billing info
        val cacheBillingInfo = LiveConnectCacheManager.getParcelable(
            cacheKey,
            "pb_billing_info_cache",
            LiveConnectBilling::class.java.classLoader
        ) as LiveConnectBilling?

        val featureSetting = cacheBillingInfo?.featureSetting
        // Logs only the feature setting of the stored billing info, or null when none is stored.
        getLogger().i("UpgradeCM", "loadFromCache, featureSetting=$featureSetting")

        if (mBillingInfo == null && cacheBillingInfo != null) {
            mBillingInfo = cacheBillingInfo
        }

        // Free call quota
        val cacheFreeCallQuota = LiveConnectCacheManager.getParcelable(
            cacheKey,
            "pb_free_call_quota_cache",
            LiveConnectUsage::class.java.classLoader
        ) as LiveConnectUsage?

        if (mFreeCallQuota == null && cacheFreeCallQuota != null) {
            mFreeCallQuota = cacheFreeCallQuota
        }

        // Storage quota
        val cacheStorageQuota = LiveConnectCacheManager.getParcelable(
            cacheKey,
            "pb_storage_quota_cache",
            LiveConnectUsage::class.java.classLoader
        ) as LiveConnectUsage?

        if (mStorageQuota == null && cacheStorageQuota != null) {
            mStorageQuota = cacheStorageQuota
        }

        // Customer quota
        val cacheCustomerQuota = LiveConnectCacheManager.getParcelable(
            cacheKey,
            "pb_customer_quota_cache",
            LiveConnectUsage::class.java.classLoader
        ) as LiveConnectUsage?

        if (mCustomerQuota == null && cacheCustomerQuota != null) {
            mCustomerQuota = cacheCustomerQuota
        }

        // Config info
        val cacheConfigInfo = LiveConnectCacheManager.getParcelable(
            cacheKey,
            "pb_config_info_cache",
            LiveConnectConfig::class.java.classLoader
        ) as LiveConnectConfig?

        if (mConfigInfo == null && cacheConfigInfo != null) {
            mConfigInfo = cacheConfigInfo
        }

        // Staff quota
        val cacheStaffQuota = LiveConnectCacheManager.getParcelable(
            cacheKey,
            "pb_staff_quota_cache",
            LiveConnectUsage::class.java.classLoader
        ) as LiveConnectUsage?

        if (mStaffQuota == null && cacheStaffQuota != null) {
            mStaffQuota = cacheStaffQuota
        }

        // Logs how long the six reads took, using elapsedRealtime so that wall-clock changes do
        // not affect the figure.
        val endTime = SystemClock.elapsedRealtime()
        getLogger().i("UpgradeCM", "loadCache , time: ${endTime-startTime}")
    }
}
