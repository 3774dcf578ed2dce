/*
 * Resolves which server region the SDK talks to: manifest defaults when CSD is disabled, otherwise
 * a region discovered through CDN-listed CSD hosts. getRegion drives the flow through
 * getRegionByRule, which uses the in-memory or persisted region. When that region is missing or
 * expired, or the CDN host list is unknown, it takes the mutex and calls getRegionFromNetwork.
 * That runs refreshList and then findRegion, and persists results via saveCache. The fields
 * csdList, regionList, edgeCerts, currentRegion and appVerData are shared state mutated by these
 * steps. Force-region names from remote config or preferences can override the chosen region last.
 */
package com.m800.sdk.core.network.csd

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.util.Base64
import com.m800.sdk.core.M800BaseManager
import com.m800.sdk.core.MSON
import com.m800.sdk.core.M800InternalCore
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.logger.M800Logger
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.mson.MSonConverter
import com.m800.sdk.core.persist.M800Preference
import com.m800.sdk.core.util.Types
import com.m800.sdk.core.util.XxTea
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.net.URLEncoder
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.coroutineContext

private const val DEFAULT_REGION_EXPIRED_DURATION = 10L * 60L * 1000L
private const val PREFERENCE_PERSISTED = "pref_persisted"
private const val PREF_KEY_FORCE_REGION_NAME = "pref_force_region_name"
private const val PREF_KEY_CUSTOM_CDN_LINK = "pref_csd_cust_link"
private const val PREF_KEY_CSD_CERT = "pref_csd_cert"
private const val PREF_KEY_CSD_LIST = "pref_csd_list"
private const val PREF_KEY_CSD_CURRENT = "pref_csd_current"
private const val PREF_KEY_CSD_CERTS = "pref_csd_certs"
private const val PREF_KEY_CSD_APP_VER = "pref_csd_app_ver"
private const val TAG_CSD = "M800CSD"
private const val KEY_CDN = "m800-csd"
private const val HTTP_TIMEOUT = 3L

@Suppress("BooleanMethodIsAlwaysInverted")
class M800CsdManager(private val hostname: String, private val preference: M800Preference) {

    /**
     * Decrypted CDN data, whose csdList holds the CSD host base URLs. It lives only in memory:
     * loadCache resets it to null, so after a cache load getRegionByRule always goes through the
     * network path once.
     */
    private var csdList: CsdData.CsdCdnData? = null
    /**
     * Last region list from the CSD service, used by both getRegion overloads and the force-region
     * overrides, and persisted by saveCache.
     */
    private var regionList: CsdData.CsdRegionsData? = null
    private var appVerData: CsdData.CsdAppVerData? = null
    /**
     * Certificate pins attached to regions built by getDefaultRegion, getRegion, findFatestRegion
     * and the force overrides. getDefaultRegion sets it to the single manifest pin, and
     * getCsdRegions sets it to the sha256/ list.
     */
    private var edgeCerts: List<String>? = null
    /**
     * Region last selected; null means nothing is known yet and makes the next lookup load the
     * cache or fetch from the network.
     */
    private var currentRegion: M800ServerRegion? = null
    /**
     * Makes the manifest enable_csd flag be read only once; isEnable then holds its value for the
     * life of the manager.
     */
    private var isCsdEnableInit = false
    private var isEnable = false

    private var currentEnvironment: String? = null

    /**
     * Single-thread executor on which getContentWithParallels launches all its requests.
     */
    private val contentExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Serialises network refreshes so that concurrent getRegion calls seeing a stale region fetch
     * only once; a waiting caller rechecks the state after acquiring it.
     */
    private val mutex = Mutex()

    /**
     * These converters may be null; callers then treat the missing result as a failure (throw for
     * CDN and regions, null for app version).
     */
    private val cdnConverter: MSonConverter<CsdData.CsdCdnData>? =
        MSON.getConverter(CsdData.CsdCdnData::class.java)

    private val regionsConverter: MSonConverter<ApiResponse<CsdData.CsdRegionsData?>>? =
        MSON.getConverter(Types.newParameterizedType(ApiResponse::class.java, CsdData.CsdRegionsData::class.java))

    private val appVerConverter: MSonConverter<ApiResponse<CsdData.CsdAppVerData?>>? =
        MSON.getConverter(Types.newParameterizedType(ApiResponse::class.java, CsdData.CsdAppVerData::class.java))

    /**
     * Default client with 3-second connect and read timeouts; getContent uses it unless
     * setOkHttpInstance has supplied a replacement.
     */
    private val okClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(3, TimeUnit.SECONDS)
        .readTimeout(3, TimeUnit.SECONDS)
        .build()

    private var mockOkClient: OkHttpClient? = null

    /**
     * Replaces the client for all later getContent calls.
     */
    fun setOkHttpInstance(instance: OkHttpClient) {
        mockOkClient = instance
    }

    private fun Context.getPersistentPreferences(): SharedPreferences =
        getSharedPreferences("pref_persisted", Context.MODE_PRIVATE)

    /**
     * Loads the CSD host list. An override link in the persisted preferences wins over the
     * string-array resource named in the manifest meta-data. The hosts are fetched in parallel,
     * and the body is Base64-decoded, XXTEA-decrypted and converted to CsdCdnData. It throws
     * INVALID_DATA when no list is configured or decryption yields nothing, and NETWORK_ERROR when
     * conversion fails.
     */
    private suspend fun getCdnData(context: Context): CsdData.CsdCdnData {
        // If override link is existed in persist preference, use that first
        val persistPref = context.getPersistentPreferences()
        val overrideLink = persistPref.getString("pref_csd_cust_link", null)

        val cdnList = if (overrideLink.isNullOrEmpty()) {
            val appInfo = context.packageManager?.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            val cdnListResId = appInfo?.metaData?.getInt("com.m800.provision.cdn_list", 0)

            // A missing meta-data entry gives null or the default 0, neither of which is a usable
            // resource id.
            if (cdnListResId == null || cdnListResId == 0) {
                throw M800ApiErrorException(M800Error.INVALID_DATA, "No CDN list resource defined in AndroidManifest")
            }

            context.resources.getStringArray(cdnListResId).toList()
        } else {
            listOf(overrideLink)
        }

        if (cdnList.isNullOrEmpty()) {
            throw M800ApiErrorException(M800Error.INVALID_DATA, "No CDN list defined in Reources")
        }

        // The last host that answered with a non-empty body wins; if none answers within the
        // 10-second wait, the text is empty.
        val text = getContentWithParallels(cdnList.toList())
        val data = Base64.decode(text, Base64.DEFAULT)
        val json = XxTea.decrypt("CSD_XXTEA_KEY", data)
        if (json.isEmpty()) {
            throw M800ApiErrorException(M800Error.INVALID_DATA, "Get CSD from CDN failed")
        }

        return cdnConverter?.fromJsonValue(JSONObject(json))
            ?.also {
                M800Logger.shareInstance().i("M800CSD", "Update CDN list")
            } ?: throw M800ApiErrorException(M800Error.NETWORK_ERROR, "CDN converted fail.")
    }

    /**
     * Looks up a namespace in the cached region list without network access; returns null when no
     * list is loaded or nothing matches.
     */
    fun getRegion(nameSpace: String): M800ServerRegion? {
        val regions = regionList?.regions ?: return null
        val region = regions.find { it.namespace == nameSpace } ?: return null
        return M800ServerRegion(region, edgeCerts)
    }

    /**
     * Main entry point. With CSD disabled, it builds the manifest default region once and reports
     * hostname as the service id. With CSD enabled, it defers to getRegionByRule and reports the
     * list's serviceId, or an empty string when no list is loaded. Any exception falls back to a
     * fresh default region, which also becomes currentRegion.
     */
    suspend fun getRegion(
        context: Context,
        serviceId: AtomicReference<String>? = null,
        forceRefresh: Boolean = false
    ): M800ServerRegion? {

        try {
            // init CSD check
            if (!isCsdEnableInit) {
                // Set before reading, so the manifest is consulted once; if isEnableCsd throws,
                // isEnable stays false and later calls behave as CSD disabled.
                isCsdEnableInit = true
                isEnable = isEnableCsd(context)
            }

            // CSD disable, use default region
            if (!isEnable) {
                if (currentRegion == null) {
                    currentRegion = getDefaultRegion(context)
                }
                serviceId?.set(hostname)
                return currentRegion
            } else {
                val now = Date().time
                val region = getRegionByRule(context, now, forceRefresh)
                M800Logger.shareInstance().d(
                    "M800CSD",
                    "Selected region: ${region?.region}, ${Date(region?.data?.expiredTime ?: 0)}"
                )
                serviceId?.set(regionList?.serviceId ?: "")

                return region
            }
        } catch (ex: Exception) {
            M800Logger.shareInstance().errorException("M800CSD", "get region fail.", ex)
            return getDefaultRegion(context)
                .also {
                    currentRegion = it
                    M800Logger.shareInstance().i("M800CSD", "Error case. Selected region: ${it.region}")
                }
        }
    }

    private fun isEnableCsd(context: Context): Boolean {
        val appInfo = context.packageManager?.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return appInfo?.metaData?.getBoolean("com.m800.provision.enable_csd", false) ?: false
    }

    /**
     * Returns the in-memory region, or loads the persisted cache when there is none; a failing
     * load is logged and yields null. Expiry is not checked here.
     */
    private fun getRegionFromCache(now: Long): M800ServerRegion? {
        var region = currentRegion
        if (region == null) {
            try {
                loadCache(now)
                region = currentRegion
                M800Logger.shareInstance().i("M800CSD", "region expired time ${Date(region?.data?.expiredTime ?: 0)}")
            } catch (ex: Exception) {
                M800Logger.shareInstance().errorException("M800CSD", "get cache region fail.", ex)
            }
        }
        return region
    }

    /**
     * Builds a region with an empty namespace from manifest meta-data: edge, MQTT, websocket,
     * remote logging and SBC servers. As a side effect, it replaces edgeCerts with the single
     * manifest pin, which is an empty string when absent.
     */
    private fun getDefaultRegion(context: Context): M800ServerRegion {
        val appInfo = context.packageManager?.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        val edgeServer = appInfo?.metaData?.getString("com.m800.provision.edge_server")
        val edgeServerCert = appInfo?.metaData?.getString("com.m800.provision.edge_server_hpkp") ?: ""
        val mqttServer = appInfo?.metaData?.getString("com.m800.provision.mqtt_server")
        val cometdServer = appInfo?.metaData?.getString("com.m800.provision.websocket_server") ?: ""
        val loggingServer = appInfo?.metaData?.getString("com.m800.provision.remote_logging_server") ?: ""
        val sipServer = appInfo?.metaData?.getString("com.m800.call.provision.sbc") ?: ""
        // Null when no MQTT server is configured, otherwise a one-item list.
        val mqttServers = mqttServer?.let { listOf(it) }

        edgeCerts = listOf(edgeServerCert)

        val regionService = CsdData.CsdRegionServiceData(
            edgeServer,
            null,
            null,
            cometdServer,
            mqttServer,
            mqttServers,
            loggingServer,
            sipServer,
            null
        )
        // Example: built at time T ms, the region expires at T + 600000.
        val expiredTime = Date().time + 10 * 60 * 1000 // expire after 10 mins
        val region = CsdData.CsdRegionData(expiredTime,"", regionService)
        return M800ServerRegion(region, edgeCerts)
    }

    /**
     * Chooses the region in CSD mode. A forced refresh clears currentRegion so the network path is
     * taken; otherwise the cache is consulted. The network path runs when the region is missing or
     * expired, or csdList is unknown. The condition is rechecked inside the mutex so that only the
     * first waiting caller fetches. Force-region overrides apply last, and only when the forced
     * namespace exists in regionList.
     */
    private suspend fun getRegionByRule(context: Context, now: Long, forceRefresh: Boolean): M800ServerRegion? {
        // a. Read from preference and validate
        // b. If previous region is expired or missing, fetch from network
        var region: M800ServerRegion? = null
        if (forceRefresh) {
            M800Logger.shareInstance().i("M800CSD", "Force refresh")
            currentRegion = null
        } else {
            region = getRegionFromCache(now)
        }

        // Expiry example: with expiredTime 1000 and now 1001 the region is stale and a fetch runs;
        // at now 1000 it is still used.
        region = if (currentRegion == null || currentRegion!!.data.expiredTime < now || csdList == null) {
            mutex.withLock {
                if (currentRegion == null || currentRegion!!.data.expiredTime < now || csdList == null) {
                    getRegionFromNetwork(context, now, region)
                } else {
                    // Another caller refreshed while this one waited on the mutex, so its result
                    // is reused.
                    currentRegion
                }
            }
        } else {
            region
        }

        // If a force region is set in remote config, override here
        M800InternalCore.getEnvironment()?.also {
            val forceRegionName = (M800BaseManager.getDefaultInstance() as? M800InternalCore)
                ?.remoteConfigManager
                ?.getForceRegion(it)

            regionList?.regions?.find { it.namespace == forceRegionName }?.also { data ->
                region = M800ServerRegion(data, edgeCerts)
            }
        }

        // If a force region is set in persistent preferences, override here
        context.getPersistentPreferences().getString("pref_force_region_name", "")?.also { forceRegionName ->
            if (forceRegionName.isNotEmpty()) {
                regionList?.regions?.find { it.namespace == forceRegionName }?.also { data ->
                    region = M800ServerRegion(data, edgeCerts)
                }
            }
        }

        return region
    }

    /**
     * Starts the CSD update as a child of the caller's job. If a cached region was passed in, it
     * is returned while the update continues. Without one, it waits and takes the freshly found
     * currentRegion, which stays null if the update failed. It then measures region latencies in
     * the background on Dispatchers.Default, only logging failures.
     */
    private suspend fun getRegionFromNetwork(context: Context, now: Long, region: M800ServerRegion?): M800ServerRegion? {
        var result = region
        val job = updateFromCsd(context, now)
        if (result == null) {
            job.join()
            // Update from network. Refresh the region cache.
            result = currentRegion
            M800Logger.shareInstance().i("M800CSD", "No cache, fetched from network.")
        }
        // prefetch
        regionList?.regions?.also { regions ->
            CoroutineScope(Dispatchers.Default).launch {
                try {
                    findFatestRegion(regions)
                } catch (ex: Throwable) {
                    M800Logger.shareInstance().errorException("M800CSD", "find fatest fail in prefetch", ex)
                }
            }
        }

        return result
    }

    /**
     * Fetches the region list from the CSD hosts, returning silently when no CDN data is loaded.
     * Candidates are regions, then fallbacks, skipping entries without a namespace. Each gets an
     * absolute expiry: now 5000 with expireAfter 60000 gives 65000. The first candidate becomes
     * currentRegion; with no candidates, the index throws and updateFromCsd logs it. Finally, the
     * list is cached and persisted.
     */
    private suspend fun findRegion(now: Long) {
        // a. get regions from CDN list
        val hosts = csdList?.csdList ?: return
        val regions = getCsdRegions(hosts)
        val candidates = mutableListOf<CsdData.CsdRegionData>()
        regions.regions?.also { candidates.addAll(it.filter { it.namespace != null }) }
        regions.fallbacks?.also { candidates.addAll(it.filter { it.namespace != null }) }
        for (region in candidates) {
            region.expiredTime = now + region.expireAfter
        }
        // This region carries no certificate pins, whereas regions built from regionList elsewhere
        // get edgeCerts.
        currentRegion = M800ServerRegion(candidates[0], null)

        // b. Cache regionList
        regionList = regions
        M800Logger.shareInstance().i(
            "M800CSD",
            "find region with hostname: ${regions.serviceId}, ${currentRegion?.data?.namespace}, ${Date(currentRegion?.data?.expiredTime ?: 0)}"
        )
        saveCache()
    }

    /**
     * Probes every region concurrently in the caller's context and returns the lowest-latency
     * responder with edgeCerts attached. Failed or empty responses keep 0 and are skipped.
     * Example: A 120 ms, B failed and C 80 ms picks C. It throws INVALID_DATA when the chosen
     * namespace is not in the list, and the !! throws for a region without a namespace.
     */
    private suspend fun findFatestRegion(regions: List<CsdData.CsdRegionData>): M800ServerRegion {
        val results = regions.associate { it.namespace!! to 0L }.toMutableMap()
        val scope = CoroutineScope(coroutineContext)

        regions.map { region ->
            scope.launch {
                // Measure the response time of the region; failed requests keep 0
                val startTime = System.currentTimeMillis()
                val text = getContent("${M800ServerRegion(region, edgeCerts).region}")
                if (text.isNotEmpty()) {
                    results[region.namespace!!] = System.currentTimeMillis() - startTime
                }
            }
        }.joinAll()

        // Pick the region with the lowest measured latency
        var fatestNamespace = ""
        var minLatency = Long.MAX_VALUE
        results.forEach {
            // The map keeps list order, so strict less-than keeps the earlier of two equally fast
            // regions.
            if (it.value > 0 && it.value < minLatency) {
                fatestNamespace = it.key
                minLatency = it.value
            }
        }

        val fastestRegion = regions.find { it.namespace == fatestNamespace } ?: throw M800ApiErrorException(M800Error.INVALID_DATA, "Can not find fatest region")

        return M800ServerRegion(fastestRegion, edgeCerts)
    }

    /**
     * Requests every URL on the single-thread executor and blocks the calling thread for at most
     * 10 seconds until each has finished. Each non-empty body overwrites the shared reference, so
     * the result is the last successful body seen by then, or an empty string. An empty URL list
     * returns at once.
     */
    private suspend fun getContentWithParallels(urls: List<String>): String {
        val deferredText = AtomicReference("")
        val countDownLatch = CountDownLatch(urls.size)
        urls.forEach {
            CoroutineScope(contentExecutor.asCoroutineDispatcher()).launch {
                getContent(it).takeIf { text -> text.isNotEmpty() }?.let { text -> deferredText.set(text) }
                countDownLatch.countDown()
            }
        }
        countDownLatch.await(10, TimeUnit.SECONDS)
        return deferredText.get()
    }

    /**
     * Launched in the caller's context, so it runs as a child of the caller's job. Errors from
     * refreshList or findRegion are logged here and never reach the caller, and state stays as far
     * as the update got.
     */
    private suspend fun updateFromCsd(context: Context, now: Long): Job {
        return CoroutineScope(coroutineContext).launch {
            try {
                // a. Try to get CDN list from network
                refreshList(context, now)
                // b. Get regionList
                findRegion(now)
            } catch (ex: Exception) {
                M800Logger.shareInstance().errorException("M800CSD", "update csd fail.", ex)
            }
        }
    }

    private suspend fun refreshList(context: Context, now: Long) {
        val cdnData = getCdnData(context)
        // Example: fetched at now 1000 with expireAfter 3600000, the CDN data expires at 3601000.
        cdnData.expiredTime = now + cdnData.expireAfter
        csdList = cdnData
    }

    /**
     * Any failure, such as an invalid URL, a network error or a missing body, becomes an empty
     * string, which callers treat as no answer.
     */
    private suspend fun getContent(uri: String): String {
        return try {
            val request = Request.Builder().url(uri).build()
            val deferred = deferize {
                val client = mockOkClient ?: okClient
                client.newCall(request).execute().use { String(it.body!!.bytes()) }
            }
            deferred.await()
        } catch (ex: Exception) {
            ""
        }
    }

    /**
     * Appends the URL-encoded hostname to each host, e.g. host H with hostname "x y" gives
     * H/v2/services/x+y, and takes the parallel result. An empty or non-JSON body makes JSONObject
     * throw, and a null result or non-zero code throws NETWORK_ERROR. On success, it refreshes
     * edgeCerts from the first region's wth, or else the first fallback's, and refreshes
     * appVerData, keeping the old value if that fetch fails.
     */
    private suspend fun getCsdRegions(host: List<String>): CsdData.CsdRegionsData {
        M800Logger.shareInstance().i("M800CSD", "Get regions")

        val regions = "/v2/services/" + URLEncoder.encode(hostname, "UTF-8")
        val regionList = host.map { it + regions }

        val text = getContentWithParallels(regionList)
        M800Logger.shareInstance().i("M800CSD", "getCsdRegions urls = $regionList")
        M800Logger.shareInstance().i("M800CSD", "getCsdRegions text = $text")
        val response = regionsConverter?.fromJsonValue(JSONObject(text))
        val parsedCsdList = response?.result
        return if (parsedCsdList != null && response.code == 0) {
            val wth = parsedCsdList.regions?.firstOrNull()?.wth ?: parsedCsdList.fallbacks?.firstOrNull()?.wth ?: emptyList()
            // Each pin gets the prefix, e.g. abc becomes sha256/abc.
            edgeCerts = wth.map { "sha256/$it" }

            appVerData = getAppVer(host) ?: appVerData
            parsedCsdList.regions?.forEach {
                M800Logger.shareInstance().i("M800CSD", "getCsdRegions candidate region nameSpace = ${it.namespace}")
            }
            parsedCsdList
        } else {
            throw M800ApiErrorException(M800Error.NETWORK_ERROR, "regions converted fail.")
        }
    }

    /**
     * Queries /v1/app-version on every host in parallel; a parse failure is logged and gives null,
     * as does a null converter.
     */
    private suspend fun getAppVer(host: List<String>): CsdData.CsdAppVerData? {
        val regionList = host.map { "$it/v1/app-version" }

        val text = getContentWithParallels(regionList)
        try {
            val parsedAppVer = appVerConverter?.fromJsonValue(JSONObject(text))

            return parsedAppVer?.result
        } catch (ex: Exception) {
            // Json parse failed
            M800Logger.shareInstance().e("M800CSD", "Parser json fail , text is $text")
            return null
        }
    }

    /**
     * Persists each piece only when non-null, so a null field leaves its previously stored value.
     * Certificates are joined with ", " and loadCache reverses this by splitting on commas and
     * trimming, so sha256/a and sha256/b round-trip unchanged.
     */
    private fun saveCache() {
        // Save cache
        regionList?.also { preference.putParcelable("pref_csd_list", it) }
        edgeCerts?.also { preference.putString("pref_csd_cert", it.joinToString()) }
        currentRegion?.also { preference.putParcelable("pref_csd_current", it) }
        appVerData?.also { preference.putParcelable("pref_csd_app_ver", it) }
    }

    /**
     * Restores the region list, certificates, current region and app version from preferences.
     * csdList is cleared rather than restored, which sends getRegionByRule to the network after a
     * cache load.
     */
    private fun loadCache(now: Long) {
        // Reset first
        csdList = null
        // Load from cache
        regionList = preference.getParcelable("pref_csd_list", CsdData.CsdRegionsData.CREATOR)
        edgeCerts = preference.getString("pref_csd_cert", "").split(",").map { it.trim() }
        currentRegion = preference.getParcelable("pref_csd_current", M800ServerRegion.CREATOR)
        appVerData = preference.getParcelable("pref_csd_app_ver", CsdData.CsdAppVerData.CREATOR)
    }

    /**
     * Returns cached app version data, first fetching it when forced or when none is cached,
     * provided the CDN host list is known. The fetch runs on Dispatchers.Default while this call
     * blocks the calling thread until it finishes, and a failed fetch keeps the old data. The
     * cache is saved only when androidMinVersion differs from the previous value.
     */
    fun getAppVersionData(forceRefresh: Boolean = false): M800AppVersionData? {
        val csdList = csdList?.csdList
        if ((forceRefresh || appVerData == null) && csdList != null) {
            val countDownLatch = CountDownLatch(1)
            CoroutineScope(Dispatchers.Default).launch {
                val csdAppVerData = getAppVer(csdList)
                if (csdAppVerData != null) {
                    val isSignificantChange = appVerData?.androidMinVersion != csdAppVerData.androidMinVersion
                    appVerData = csdAppVerData
                    if (isSignificantChange) {
                        saveCache()
                    }
                }
                countDownLatch.countDown()
            }
            countDownLatch.await(3000, TimeUnit.SECONDS)
        }
        return appVerData?.let { M800AppVersionData(it) }
    }
}
