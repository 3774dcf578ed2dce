/*
 * Keeps remote config as a map of string keys to string values, seeded at construction from a JSON
 * object stored in preferences. refresh fetches the project's config through RemoteConfigService
 * on an IO coroutine, replaces the map with each parameter's defaultValue.value, writes it back to
 * preferences and reports through the callback. getForceRegion and isFeatureEnable parse JSON held
 * in two of those values; the force region is memoized and recomputed only after saveCache sets
 * refreshRegion. A refresh racing with reads touches the same unsynchronized map.
 */
package com.m800.sdk.core.remoteconfig

import com.m800.sdk.core.M800Base
import com.m800.sdk.core.M800InternalCore
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.logger.M800Logger
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.service.RemoteConfigData
import com.m800.sdk.core.network.service.RemoteConfigService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * Preference key holding configs serialized as one JSON object of string values.
 */
internal const val PEFF_KEY_REMOTE_CONFIG = "pref_remote_config_cache"
private const val TAG = "M800RemoteConfigManager"
private const val FEATURE_DEFAULT_SERVICE = "defaults"

class M800RemoteConfigManagerImpl(private val m800Core: M800Base): M800RemoteConfigManager {
    internal val configs = mutableMapOf<String, String>()
    private val logger: M800Logger = (m800Core as M800InternalCore).logger
    /**
     * True means the next getForceRegion call recomputes; it starts true and saveCache sets it
     * again.
     */
    private var refreshRegion = true
    private var currentForceRegion: String? = null

    init {
        // Loading in init lets getConfig answer from the last saved config before any refresh.
        loadCache()
    }

    private fun loadCache() {
        val cache = (m800Core as M800InternalCore).m800Context.preference.getString(PEFF_KEY_REMOTE_CONFIG, "")
        try {
            // A cache that fails to parse is ignored; keys read before the failure stay in
            // configs.
            val cacheObj = JSONObject(cache)
            for (key in cacheObj.keys()) {
                configs[key] = cacheObj.getString(key)
            }
        } catch (e: java.lang.Exception) {
        }
    }

    internal fun saveCache() {
        // New config may change the force region, so the memoized value is invalidated here.
        refreshRegion = true
        val jobj = JSONObject()
        for (key in configs.keys) {
            jobj.put(key, configs[key])
        }
        (m800Core as M800InternalCore).m800Context.preference.putString(PEFF_KEY_REMOTE_CONFIG, jobj.toString())
    }

    override fun getConfig(key: String): String? {
        return configs[key]
    }

    override fun getForceRegion(environment: String): String? {
        // Between saveCache calls the region is computed once; later calls return that stored
        // result.
        if (!refreshRegion) {
            return currentForceRegion
        }
        // Cleared before parsing, so a parse error stores null until the next saveCache.
        refreshRegion = false
        val forceRegionListResult = getConfig(M800ForceRegion.KEY_FORCE_REGION)
        val eId = m800Core.authenticationManager.getCurrentUser()?.eId
        currentForceRegion = null
        forceRegionListResult?.let {
            try {
                // Expected shape: an object keyed by environment, each holding region, global and
                // an eid array; a missing key or wrong type throws and leaves the result null.
                val regionObj = JSONObject(forceRegionListResult).getJSONObject(environment)
                if (regionObj.length() == 0) {
                    logger.i(
                        TAG,
                        "no force region data in environment = $environment"
                    )
                } else {
                    val nameSpace = regionObj.getString(M800ForceRegion.KEY_REGION)
                    val global = regionObj.getBoolean(M800ForceRegion.KEY_GLOBAL)
                    val eidList = regionObj.getJSONArray(M800ForceRegion.KEY_EID)
                    // A global entry applies to everyone; otherwise the user's eid must equal a
                    // listed entry, e.g. eid "b" with list ["a","b"] gets the region, and no
                    // signed-in user (null eId) never matches.
                    if (global) {
                        currentForceRegion = nameSpace
                        M800Logger.shareInstance().i(TAG, "M800CSD set remote config region because global set, nameSpace = $nameSpace")
                        return currentForceRegion
                    } else {
                        for (i in 0 until eidList.length()) {
                            if (eId == eidList.getString(i)) {
                                currentForceRegion = nameSpace
                                M800Logger.shareInstance().i(TAG, "M800CSD set remote config region because eid match, nameSpace = $nameSpace")
                                break
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                logger.w(TAG, "getForceRegion error  = $e ")
            }
        } ?: run {
            logger.w(TAG, "getForceRegion forceRegionListResult is null")
        }
        return currentForceRegion
    }

    private suspend fun getService(): RemoteConfigService? {
        return (m800Core as M800InternalCore).getRetrofitService(RemoteConfigService::class.java)
    }

    /**
     * Returns false when the force-ignore flag is set or the feature array is empty, true when the
     * matching service entry is global, the user's enabled flag when their eid is listed,
     * otherwise the defaults entry's global flag; null when there is no whitelist config or
     * parsing fails.
     */
    override fun isFeatureEnable(feature: M800WhiteListingFeature.WhiteListFeature): Boolean? {
        if (isForceIgnoreWhiteList()) {
            logger.i(TAG, "isFeatureEnable, force ignore white list ")
            return false
        }
        val whiteListResult = getConfig(M800WhiteListingFeature.CONFIG_KEY)
        whiteListResult?.let {
            val eid = m800Core.authenticationManager.getCurrentUser()?.eId
            val deNoiseServiceId = (m800Core as M800InternalCore).m800Context.provision.bossServiceId
            logger.i(
                TAG,
                "isFeatureEnable feature = ${feature.type} serviceId = $deNoiseServiceId"
            )

            try {
                val result = JSONObject(whiteListResult)
                // The config is an object keyed by feature type, each an array of entries with
                // serviceId, global and users; a missing feature key throws and yields null.
                val featureArr = result.getJSONArray(feature.type)
                if (featureArr.length() == 0) {
                    logger.i(TAG, "isFeatureEnable no whiteList feature ")
                    return false
                } else {
                    var isFeatureGlobal = false
                    var userArr: JSONArray? = null
                    for (i in 0 until featureArr.length()) {
                        val featureObj = featureArr.getJSONObject(i)
                        // The "defaults" entry only supplies the fallback answer; a missing global
                        // flag leaves it false.
                        if (featureObj.getString("serviceId") == FEATURE_DEFAULT_SERVICE) {
                            try {
                                isFeatureGlobal = featureObj.getBoolean("global")
                            } catch (e: java.lang.Exception) {}
                        }
                        // Only the entry for this provision's bossServiceId can decide directly;
                        // if several match, the last one's users list is kept.
                        if (featureObj.getString("serviceId") == deNoiseServiceId) {
                            var global = false
                            try {
                                global = featureObj.getBoolean("global")
                            } catch (e: java.lang.Exception) {}
                            userArr = featureObj.getJSONArray("users")
                            if (global) {
                                return true
                            }
                            continue
                        }
                    }
                    // A listed user overrides the defaults, e.g. service global false, users [{eid
                    // "x", enabled false}] and eid "x" give false even when defaults is global.
                    userArr?.let {
                        for (i in 0 until userArr.length()) {
                            val user = userArr.getJSONObject(i)
                            if (user.getString("eid") == eid) {
                                return user.getBoolean("enabled")
                            }
                        }
                    } ?: run {
                        logger.w(TAG, "can not find match serviceId")
                    }
                    // Reached when no service entry matched or the user was not listed.
                    return isFeatureGlobal
                }
            } catch (e: Exception) {
                logger.w(TAG, "isFeatureEnable error  = $e ")
                return null
            }
        } ?: run {
            logger.w(TAG, "isFeatureEnable whiteListResult is null")
        }
        return null
    }

    override fun isForceIgnoreWhiteList(): Boolean {
        // An absent key gives false; only the string "true", in any case, gives true.
        return getConfig(M800WhiteListingFeature.KEY_FORCE_IGNORE_WHITE_LIST)?.toBoolean() ?: false
    }

    override fun refresh(projectId: String, callback: (throwable: Throwable?) -> Unit) {
        // getService is suspending, so the lookup runs in a new coroutine on the IO dispatcher.
        CoroutineScope(Dispatchers.IO).launch {
            val service = getService()
            service?.let {
                val m800Context = (m800Core as M800InternalCore).m800Context
                service.getRemoteConfig(projectId).enqueue(object: ApiResponseCallback<ApiResponse<RemoteConfigData.RemoteConfigResult>>(m800Context) {
                    override fun onApiResponseResult(data: ApiResponse<RemoteConfigData.RemoteConfigResult>?, throwable: Throwable?) {
                        // A failed call keeps the current configs and cache; the error is only
                        // reported through the callback.
                        if (throwable != null) {
                            callback(throwable)
                            return
                        }
                        // The map is rebuilt from scratch, so keys missing from the response are
                        // dropped; a response without parameters leaves configs empty, and that
                        // empty map is saved.
                        configs.clear()
                        (data?.result?.parameters)?.apply {
                            for (key in this.keys) {
                                ((this[key] as? Map<*, *>)?.get("defaultValue") as? Map<*, *>)?.get("value")?.apply {
                                    configs[key] = this as String
                                }
                            }
                        }
                        // Persists the new map and makes the next getForceRegion recompute.
                        saveCache()
                        // throwable is null here, so the caller sees success.
                        callback(throwable)
                    }
                })
            } ?: run {
                // Without a service the error is reported and configs and cache stay as they were.
                callback(M800ApiErrorException(M800Error.OTHER, "No service found"))
            }
        }
    }
}
