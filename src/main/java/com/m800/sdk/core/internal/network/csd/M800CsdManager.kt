/*
 * Chooses the server region the SDK talks to and caches it. getRegion uses the in-memory region,
 * then values saved in M800Preference. When the region is missing or expired, or no CDN list was
 * fetched in this process, it decrypts a list of CSD base URLs, queries all of them in parallel,
 * keeps the first region, and saves pins, app-version data and ISO code. Remote-config and debug
 * force-region names then override the choice, and the other getters read the same shared fields.
 */
package com.m800.sdk.core.internal.network.csd

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.util.Base64
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.m800.sdk.core.auth.CinnoxUserType
import com.m800.sdk.core.auth.M800AuthenticationManager
import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800BaseManager
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.MSON
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.persist.M800Preference
import com.m800.sdk.core.internal.util.Types
import com.m800.sdk.core.internal.util.XxTea
import com.m800.sdk.core.util.deferize
import java.io.IOException
import java.net.URLEncoder
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

/**
 * Key handed to XxTea to decrypt the CDN list; getCdnData uses the same value as a literal.
 */
private const val KEY_CDN = "m800-csd"

private const val HTTP_TIMEOUT = 3L
private const val DEFAULT_REGION_EXPIRED_DURATION = 600_000L

/**
 * Name of the SharedPreferences file used by getPersistentPreferences; the key constants below are
 * also spelled out as literals in the code.
 */
private const val PREFERENCE_PERSISTED = "pref_persisted"
private const val PREF_KEY_CSD_LIST = "pref_csd_list"
private const val PREF_KEY_CSD_CERTS = "pref_csd_certs"
private const val PREF_KEY_CSD_CERT = "pref_csd_cert"
private const val PREF_KEY_CSD_CURRENT = "pref_csd_current"
private const val PREF_KEY_CSD_APP_VER = "pref_csd_app_ver"
private const val PREF_KEY_FORCE_REGION_NAME = "pref_force_region_name"
private const val PREF_KEY_CUSTOM_CDN_LINK = "pref_csd_cust_link"
private const val PREF_KEY_ISO_CODE = "pref_key_iso_code"

/**
 * Regions if non-empty, else fallbacks, else empty: regions = [] with fallbacks = [A] gives [A],
 * while regions = [B] hides every fallback from lookups such as getRegion(namespace).
 */
internal fun CsdData.CsdRegionsData?.getRegionsOrFallbacks(): List<CsdData.CsdRegionData> {
    return (this?.regions ?: emptyList<CsdData.CsdRegionData>()).takeIf { it.isNotEmpty() } ?:
    this?.fallbacks ?: emptyList()
}

internal class M800CsdManager(
    private val context: Context,
    private val hostname: String,
    private val preference: M800Preference,
    private val m800Core: M800Base? = null
) {

    internal val TAG = this.javaClass.simpleName
    internal val logger = (m800Core as? M800InternalCore)?.logger ?: M800Logger.shareInstance()

    private val authenticationManager: M800AuthenticationManager? = m800Core?.m800AuthenticationManager

    /**
     * Single thread for the per-URL coroutines of getContentWithParallels; the OkHttp calls are
     * enqueued asynchronously, so requests still overlap.
     */
    private val contentExecutor = Executors.newSingleThreadExecutor()
    /**
     * Serializes network refreshes in getRegionByRule so concurrent callers do not each fetch the
     * region list.
     */
    private val mutex = Mutex()
    /**
     * Converters may be null; each use goes through ?. and treats a null result as a failed parse.
     */
    private val cdnConverter = MSON.getConverter(CsdData.CsdCdnData::class.java)
    private val regionsConverter = MSON.getConverter<ApiResponse<CsdData.CsdRegionsData>>(Types.newParameterizedType(
        ApiResponse::class.java, CsdData.CsdRegionsData::class.java))
    private val appVerConverter = MSON.getConverter<ApiResponse<CsdData.CsdAppVerData>>(Types.newParameterizedType(
        ApiResponse::class.java, CsdData.CsdAppVerData::class.java))

    /**
     * Shared state: filled by findRegion and getCsdRegions or by loadCache, written back by
     * saveCache, read by the public getters.
     */
    private var csdList: CsdData.CsdCdnData? = null
    private var regionList: CsdData.CsdRegionsData? = null
    private var edgeCerts: List<String>? = null
    private var currentRegion: M800ServerRegion? = null
    private var appVerData: CsdData.CsdAppVerData? = null
    private var mockOkClient: OkHttpClient? = null

    /**
     * Null when the manifest key is absent or the lookup throws; preprocessRequest then has no
     * fallback header to send.
     */
    private val isAnonymous = try {
        context.packageManager
            ?.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            ?.metaData
            ?.let {
                if (it.containsKey("com.m800.provision.is_anonymous")) {
                    it.getBoolean("com.m800.provision.is_anonymous")
                } else {
                    null
                }
            }
    } catch (e: Exception) {
        null
    }

    private val okClient = OkHttpClient.Builder()
        .connectTimeout(HTTP_TIMEOUT, TimeUnit.SECONDS)
        .readTimeout(HTTP_TIMEOUT, TimeUnit.SECONDS)
        .addInterceptor(this::preprocessRequest)
        .build()

    private var remoteForceRegion : String? = null
    private var debugForceRegion : String? = null

    var isoCode: String? = null
        private set

    /**
     * A known user adds the anonymity header inside the if condition itself: addHeader returns the
     * builder, so the null comparison is false and the fallback is skipped. Without a manager,
     * user or user type, the manifest flag supplies the header if present.
     */
    private fun preprocessRequest(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        builder.addHeader("X-M800-Platform", "android")
        val user = authenticationManager?.currentUser
        val userType = user?.type
        if (authenticationManager == null || user == null || userType == null ||
            builder.addHeader("x-m800-usr-anms",
                (userType == CinnoxUserType.ANONYMOUS).toString()) == null) {
            isAnonymous?.let {
                builder.addHeader("x-m800-usr-anms", it.toString())
            }
        }

        return chain.proceed(builder.build())
    }

    /**
     * Never throws: any failure is logged and currentRegion becomes the manifest default region,
     * which is returned. On success serviceId, when given, receives the list's serviceId or an
     * empty string.
     */
    suspend fun getRegion(
        context: Context,
        serviceId: AtomicReference<String?>? = null,
        forceRefresh: Boolean = false
    ): M800ServerRegion? {
        try {
            val now = Date().time
            val selectedRegion = getRegionByRule(context, now, forceRefresh)
            val namespace = selectedRegion?.region
            val expiredTime = selectedRegion?.data?.expiredTime ?: 0
            logger.d(TAG, "Selected region: $namespace, ${Date(expiredTime)}")
            serviceId?.set(regionList?.serviceId ?: "")
            return selectedRegion
        } catch (e: Exception) {
            logger.errorException(TAG, "get region fail.", e)
            currentRegion = getDefaultRegion(context)
            logger.i(TAG, "Error case. Selected region: ${currentRegion?.region}")
            return currentRegion
        }
    }

    /**
     * Force refresh clears currentRegion and skips the cache. The condition is checked again
     * inside the mutex so a caller that waited behind another refresh reuses its result. Example:
     * on the first call after process start loadCache restores a region but clears csdList, so an
     * update is launched while the cached region is returned at once.
     */
    private suspend fun getRegionByRule(
        context: Context,
        now: Long,
        forceRefresh: Boolean
    ): M800ServerRegion? {
        var selectedRegion: M800ServerRegion? = null
        if (forceRefresh) {
            logger.i(TAG, "Force refresh")
            currentRegion = null
        } else {
            selectedRegion = getRegionFromCache(now)
        }
        // 已經用 CSD API 強制指定 Region
        M800InternalCore.environment?.let { env ->
            remoteForceRegion = (M800BaseManager.getDefaultInstance() as? M800InternalCore)
                ?.remoteConfigManager?.getForceRegion(env)
        }
        // Read on every call, so a changed preference takes effect on the next lookup;
        // remoteForceRegion above is only reassigned while an environment is set.
        debugForceRegion = getPersistentPreferences(context)
            .getString("pref_force_region_name", "")

        // expiredTime is absolute epoch milliseconds, compared with now.
        if (currentRegion == null || currentRegion!!.data.expiredTime < now || csdList == null) {
            mutex.withLock {
                selectedRegion =
                    if ((currentRegion == null || currentRegion!!.data.expiredTime < now || csdList == null)) {
                        getRegionFromNetwork(context, now, selectedRegion)
                    } else {
                        currentRegion
                    }
            }
        }
        // A force name only wins when it matches a namespace in regionList; an unknown or empty
        // name leaves the selection unchanged.
        getRegion(remoteForceRegion)?.let {
            selectedRegion = it
        }
        // Applied last, so a matching debug name beats the remote one.
        getRegion(debugForceRegion)?.let {
            selectedRegion = it
        }
        return selectedRegion
    }

    // 用 namespace 取到對應的資源位置
    fun getRegion(nameSpace: String?) : M800ServerRegion? {
        // The region carries the current edgeCerts, unlike findRegion, which passes null
        // certificates.
        if (nameSpace.isNullOrEmpty()) return null

        return regionList.getRegionsOrFallbacks()
            .find{it.namespace == nameSpace}?.let{ M800ServerRegion(it, edgeCerts)}
    }

    /**
     * First non-empty tidyUrl in list order, or null; getTidyUrlCn does the same for tidyUrlCN.
     */
    fun getTidyUrl(): String?{
        return regionList.getRegionsOrFallbacks()
            .find{!it.tidyUrl.isNullOrEmpty()}?.tidyUrl
    }

    fun getTidyUrlCn(): String?{
        return regionList.getRegionsOrFallbacks()
            .find{!it.tidyUrlCN.isNullOrEmpty()}?.tidyUrlCN
    }

    /**
     * Blocks the calling thread until the fetch counts the latch down or the wait ends; only a
     * changed androidMinVersion triggers saveCache. Without a fetched CDN list nothing is
     * requested and the cached value, if any, is returned.
     */
    fun getAppVersionData(forceRefresh: Boolean = false): M800AppVersionData?{
        val urls = csdList?.csdList
        if (forceRefresh || appVerData == null) {
            if (urls != null) {
                val barrier = CountDownLatch(1)
                CoroutineScope(Dispatchers.IO).launch {
                    getAppVer(urls)?.let {
                        val forceUpdate = appVerData?.androidMinVersion != it.androidMinVersion
                        appVerData = it
                        if (forceUpdate) {
                            saveCache()
                        }
                    }
                    barrier.countDown()
                }
                barrier.await(3000, TimeUnit.SECONDS)
            }
        }
        if (appVerData != null) {
            return M800AppVersionData(appVerData!!)
        }
        return null
    }

    /**
     * Preferences are only read when nothing is in memory; a failing load is logged and returns
     * null.
     */
    private fun getRegionFromCache(now: Long): M800ServerRegion? {
        var region = currentRegion
        if (region == null) {
            try {
                loadCache(now)
                region = currentRegion
                val expiredTime = region?.data?.expiredTime ?: 0
                logger.i(TAG, "region expired time ${Date(expiredTime)}")
            } catch (e: Exception) {
                logger.errorException(TAG, "get cache region fail.", e)
            }
        }
        return region
    }

    /**
     * The update runs as a child of the caller's coroutine. With a cached region that region
     * returns at once while the update continues outside the mutex; otherwise the update is joined
     * and currentRegion returned, still null if it failed.
     */
    private suspend fun getRegionFromNetwork(
        context: Context,
        now: Long,
        region: M800ServerRegion?
    ): M800ServerRegion? {
        val update = updateFromCsd(context, now)
        if (region != null) {
            return region
        } else {
            update.join()

            logger.i(TAG, "No cache, fetched from network.")
            return currentRegion
        }
    }

    /**
     * now = 1,000,000 and expireAfter = 600,000 give expiredTime = 1,600,000.
     */
    private suspend fun refreshList(context: Context, now: Long) {
        val cdnData = getCdnData(context)
        cdnData.expiredTime = now + cdnData.expireAfter
        csdList = cdnData
    }

    /**
     * Entries without a namespace are dropped, regions then fallbacks merged, each given an
     * absolute expiry, and the first becomes currentRegion. An empty merged list makes regions[0]
     * throw, which updateFromCsd catches, so currentRegion and regionList stay unchanged and
     * nothing is saved.
     */
    private suspend fun findRegion(now: Long) {
        val list = csdList?.csdList ?: return
        val regionsData = getCsdRegions(list)

        val regions = mutableListOf<CsdData.CsdRegionData>().apply {
            addAll(regionsData.regions?.filter { it.namespace != null }.orEmpty())
            addAll(regionsData.fallbacks?.filter { it.namespace != null }.orEmpty())
        }
        regions.forEach {
            it.expiredTime = it.expireAfter + now
        }
        // 只取第一個
        currentRegion = M800ServerRegion(regions[0], null)
        regionList = regionsData
        val serviceId = regionsData.serviceId
        val namespace = currentRegion?.data?.namespace
        val expiredTime = currentRegion?.data?.expiredTime ?: 0
        logger.i(TAG, "find region with hostname: $serviceId, $namespace, ${Date(expiredTime)}")
        saveCache()
    }

    /**
     * Clearing csdList makes the next getRegionByRule still go to the network. An empty stored
     * certificate string splits into a list holding one empty string.
     */
    private fun loadCache(now: Long) {
        csdList = null
        regionList = preference.getParcelable("pref_csd_list", CsdData.CsdRegionsData.CREATOR)
        edgeCerts = preference.getString("pref_csd_certs", "").split(",")
        currentRegion = preference.getParcelable("pref_csd_current", M800ServerRegion.CREATOR)
        appVerData = preference.getParcelable("pref_csd_app_ver", CsdData.CsdAppVerData.CREATOR)
        isoCode = preference.getString("pref_key_iso_code", "")
    }

    /**
     * Only non-null fields are written; a null field leaves its previously stored value in place.
     */
    private fun saveCache() {
        regionList?.let {
            preference.putParcelable("pref_csd_list", it)
        }
        edgeCerts?.let {
            preference.putString("pref_csd_certs", it.joinToString(","))
        }
        currentRegion?.let {
            preference.putParcelable("pref_csd_current", it)
        }
        appVerData?.let {
            preference.putParcelable("pref_csd_app_ver", it)
        }
        isoCode?.let {
            preference.putString("pref_key_iso_code", it)
        }
    }

    /**
     * A non-empty custom link in the persisted preferences replaces the manifest string-array
     * entirely. The text is Base64-decoded, XxTea-decrypted and parsed; a missing resource, an
     * empty list or empty decrypted content throw INVALID_DATA, and a failed parse throws
     * NETWORK_ERROR.
     */
    private suspend fun getCdnData(context: Context): CsdData.CsdCdnData {
        val cust = getPersistentPreferences(context)
            .getString("pref_csd_cust_link", null)?.let {
                if (it.isNotEmpty()) listOf(it) else null
            }
        val cdnList = cust ?: {
            val idList = context.packageManager?.getApplicationInfo(context.packageName,
                            PackageManager.GET_META_DATA)?.metaData?.getInt("com.m800.provision.cdn_list",
                            0)
            if (idList == null || idList == 0) {
                throw M800ApiErrorException(M800Error.INVALID_DATA,
                            "No CDN list resource defined in AndroidManifest")
            }
            context.resources.getStringArray(idList).toList()
        }.invoke()

        if (cdnList.isEmpty()) {
            throw M800ApiErrorException(M800Error.INVALID_DATA,
                "No CDN list defined in Reources")
        }

        val encryptedText = getContentWithParallels(cdnList.toList())
        val content = XxTea.decrypt("m800-csd", Base64.decode(encryptedText, Base64.DEFAULT))
        if (!content.isNullOrEmpty()) {
            val cdnData = cdnConverter?.fromJsonValue(JSONObject(content))
            if (cdnData != null) {
                logger.i(TAG, "Update CDN list")
                return cdnData
            } else {
                throw M800ApiErrorException(M800Error.NETWORK_ERROR, "CDN converted fail.")
            }
        } else {
            throw M800ApiErrorException(M800Error.INVALID_DATA, "Get CSD from CDN failed")
        }
    }

    /**
     * allRegion=true is sent whenever a force name is set, so the response can hold the region to
     * force. Only code 0 with a result is accepted. Pins come from the first region's wth, else
     * the first fallback's, each prefixed like "abc" to "sha256/abc"; appVerData is replaced only
     * when its fetch succeeds.
     */
    private suspend fun getCsdRegions(list: List<String>): CsdData.CsdRegionsData {
        logger.i(TAG, "Get regions")
        val containForceRegion = remoteForceRegion?.isNotEmpty()?:false || debugForceRegion?.isNotEmpty()?:false
        val urls = list.map { "$it/v2/services/${URLEncoder.encode(hostname, "UTF-8")}?allRegion=$containForceRegion" }
        val data = getContentWithParallels(urls)
        logger.i(TAG, "getCsdRegions urls = $urls")
        logger.i(TAG, "getCsdRegions text = $data")

        val response: ApiResponse<CsdData.CsdRegionsData>?
        response = regionsConverter?.fromJsonValue(JSONObject(data))
        if (response?.result != null && response.code == 0) {
            val result = response.result
            edgeCerts = result.regions?.firstOrNull()?.wth?.map { "sha256/$it" } ?:
                result.fallbacks?.firstOrNull()?.wth?.map { "sha256/$it" } ?:
                emptyList()
            val appVerData = getAppVer(list)
            if (appVerData != null) {
                this.appVerData = appVerData
            }
            result.regions?.forEach {
                logger.i(TAG, "getCsdRegions candidate region nameSpace = ${it.namespace}")
            }
            isoCode = result.isoCode
            return result
        } else {
            throw M800ApiErrorException(M800Error.NETWORK_ERROR, "regions converted fail.")
        }
    }

    /**
     * Null when every URL fails or the text does not parse; an empty string makes JSONObject throw
     * and lands in the catch.
     */
    private suspend fun getAppVer(list: List<String>): CsdData.CsdAppVerData? {
        val urls = list.map { "$it/v1/app-version" }
        val data = getContentWithParallels(urls)
        return try {
            appVerConverter?.fromJsonValue(JSONObject(data))?.result
        } catch (e: Exception) {
            logger.e(TAG, "Parser json fail , text is $data")
            null
        }
    }

    /**
     * Resolves to an empty string on network failure, a non-2xx status or an unreadable body, and
     * to {"code": 0} for an empty successful body, so callers only test for emptiness.
     */
    private suspend fun getContent(uri: String): String {
        return try {
            val request = Request.Builder().url(uri).build()
            return deferize<String> {
                FirebasePerfOkHttpClient.enqueue((
                        mockOkClient?:okClient).newCall(request), object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        logger.warnException(TAG, "Request $uri fail.", e)
                        this@deferize.complete("")
                    }

                    override fun onResponse(call: Call, response: Response) {
                        if (!response.isSuccessful) {
                            response.close()
                            this@deferize.complete("")
                            return
                        }
                        var json = try {
                            response.body?.string()
                        } catch (e: IOException) {
                            logger.warnException(TAG, "Request $uri fail.", e)
                            this@deferize.complete("")
                            return
                        }
                        if (json.isNullOrEmpty()) {
                            json = "{\"code\": 0}"
                        }
                        this@deferize.complete(json)
                    }
                })
            }.await()
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Each failure counts the latch down once; the first non-empty reply wins through
     * compareAndSet and drains the latch so the wait ends early. Example: with three URLs where
     * the first fails and the second answers, the count goes 3 to 2, then to 0. If nothing
     * succeeds, the empty string is returned.
     */
    private suspend fun getContentWithParallels(list: List<String>): String {
        val result = AtomicReference("")
        // timeout after 10 seconds
        val barrier = CountDownLatch(list.size)

        list.forEach {
            CoroutineScope(contentExecutor.asCoroutineDispatcher()).launch {
                val content = getContent(it)
                if (content.isEmpty()) {
                    barrier.countDown()
                } else {
                    result.compareAndSet("", content)
                    // success and countdown all
                    while (barrier.count > 0) {
                        barrier.countDown()
                    }
                }
            }
        }
        barrier.await(10, TimeUnit.SECONDS)
        return result.get()
    }

    /**
     * Catches everything, so a failed refresh only logs. csdList is already replaced when
     * findRegion fails, so later calls refetch only once the region is missing or expired.
     */
    private suspend fun updateFromCsd(context: Context, now: Long) =
        CoroutineScope(coroutineContext).launch {
            try {
                refreshList(context, now)
                findRegion(now)
            } catch (e: Exception) {
                logger.errorException(TAG, "update csd fail.", e)
            }
        }

    // stored data includes such as pref cust link, force region name
    private fun getPersistentPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences("pref_persisted", Context.MODE_PRIVATE)
    }

    /**
     * Built only from manifest meta-data: the edge, WebSocket, MQTT and remote-logging servers
     * fill eService, mSoc, mosLay (and the one-entry mosArrLay) and rLogSec by position. edgeCerts
     * becomes one entry, the manifest pin or an empty string.
     */
    private fun getDefaultRegion(context: Context): M800ServerRegion {
        val metaData = context.packageManager
            ?.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)?.metaData
        val edge = metaData?.getString("com.m800.provision.edge_server")
        val edgeCert = metaData?.getString("com.m800.provision.edge_server_hpkp")?:""
        val mqtt = metaData?.getString("com.m800.provision.mqtt_server")
        val ws = metaData?.getString("com.m800.provision.websocket_server")?:""
        val remoteLogging = metaData?.getString("com.m800.provision.remote_logging_server")?:""
        val mqttEndpoints = mqtt?.let { listOf(it) }
        edgeCerts = listOf(edgeCert)
        val serviceData = CsdData.CsdRegionServiceData(edge, null, null, ws, mqtt,
            mqttEndpoints, remoteLogging, null, null)
        // 10 × 60 × 1000 = 600,000 ms, ten minutes past the current time.
        val expiredAt = Date().time + 10 * 60 * 1000
        val regionData = CsdData.CsdRegionData(expiredAt,"", serviceData)
        return M800ServerRegion(regionData, edgeCerts)
    }

    /**
     * Later CSD requests use this client instead of okClient, so preprocessRequest only runs if
     * this client adds it.
     */
    fun setOkHttpInstance(instance: OkHttpClient) {
        this.mockOkClient = instance
    }
}
