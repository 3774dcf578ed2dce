/*
 * Keeps remote configuration as a map from string keys to string values. The map is filled from a
 * preference cache when the object is built, and `refresh` replaces it with the result of a
 * Retrofit service call. Three derived states are computed from particular keys: one state flow
 * per white-list feature, a force region, and a log token. A successful refresh clears and refills
 * the map, recomputes the feature flows and the token, and persists the map. Saving also marks the
 * force region stale, so the next `getForceRegion` call recomputes it. The map is read and written
 * from IO coroutines and from network callback threads.
 */
package com.m800.sdk.core.internal.remoteconfig

import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.RemoteConfigData
import com.m800.sdk.core.internal.network.service.RemoteConfigService
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

internal class M800RemoteConfigManagerImpl(
    private val m800Core: M800Base,
) : M800RemoteConfigManager {
    /**
     * Every derived value reads this map through `getConfig`. It is replaced wholesale only on a
     * successful refresh.
     */
    internal val configs = mutableMapOf<String, String>()
    private val logger = (m800Core as M800InternalCore).logger

    /**
     * `saveCache` sets this to true. `getForceRegion` sets it to false after computing a result,
     * and later calls reuse that result until the next save.
     */
    private var refreshRegion: Boolean = true
    private var currentForceRegion: String? = null
    private var logToken: M800LogToken? = null

    /**
     * Entries are never removed, so collectors of a returned flow keep receiving later updates for
     * that feature.
     */
    internal val whiteListFeatureMap = ConcurrentHashMap<M800WhiteListFeature, MutableStateFlow<Boolean>>()

    /**
     * `loadCache` must run first, because the other two calls read from `configs`.
     */
    init {
        loadCache()
        updateWhiteListFeatures()
        loadLogToken()
    }

    override fun getConfig(key: String): String? {
        return configs[key]
    }

    override fun refresh(projectId: String, callback: (Throwable?) -> Unit) {
        // The coroutine exists because `getService` suspends. The actual result arrives later
        // through the `enqueue` callback.
        CoroutineScope(Dispatchers.IO).launch {
            val service = getService()
            if (service == null) {
                callback(M800ApiErrorException(M800Error.OTHER, "No service found"))
                return@launch
            }
            val m800Context = (m800Core as M800InternalCore).m800Context
            service.getRemoteConfig(projectId).enqueue(object : ApiResponseCallback<ApiResponse<RemoteConfigData.RemoteConfigResult>>(m800Context) {
                override fun onApiResponseResult(data: ApiResponse<RemoteConfigData.RemoteConfigResult>?, throwable: Throwable?) {
                    // A failed call keeps the current configs and cache; the error is only
                    // reported through the callback.
                    if (throwable != null) {
                        callback(throwable)
                        return
                    }
                    // Clearing first drops keys that are missing from the new response. A
                    // parameter without a string at `defaultValue.value` is skipped. For example,
                    // `{"a": {"defaultValue": {"value": "1"}}, "b": {}}` leaves `configs` as
                    // `{"a": "1"}`.
                    configs.clear()
                    val parameters = data?.result?.parameters
                    parameters?.keys?.forEach { key ->
                        val config = parameters[key]
                        val defaultValue = (config as? Map<String, Any>)?.get("defaultValue")
                        val value = (defaultValue as? Map<String, Any>)?.get("value") as String?
                        value?.let { configs[key] = it }
                    }
                    // Derived state is rebuilt from the new map before it is persisted. By this
                    // point `throwable` is null, so the callback reports success.
                    updateWhiteListFeatures()
                    loadLogToken()
                    saveCache()
                    callback(throwable)
                }
            })
        }
    }

    private suspend fun getService(): RemoteConfigService? {
        return (m800Core as M800InternalCore).getRetrofitService(RemoteConfigService::class.java)
    }

    private fun loadCache() {
        // A cache that JSONObject cannot parse throws. The exception is swallowed, and `configs`
        // keeps whatever it already held.
        val configsCache = (m800Core as M800InternalCore).m800Context.preference.getString("pref_remote_config_cache", "")
        try {
            val jsonObject = JSONObject(configsCache)
            jsonObject.keys().forEach { key ->
                configs[key] = jsonObject.getString(key)
            }
        } catch (e: Exception) {
        }
    }

    internal fun saveCache() {
        // Marks the force region stale, so the next `getForceRegion` call reparses `forceRegion`
        // against the saved map.
        refreshRegion = true
        val jsonObject = JSONObject()
        configs.keys.forEach {
            jsonObject.put(it, configs[it])
        }
        (m800Core as M800InternalCore).m800Context.preference.putString("pref_remote_config_cache", jsonObject.toString())
    }

    override fun isForceIgnoreWhiteList(): Boolean {
        // Kotlin's `toBoolean` is true only for "true" in any letter case. A missing key or any
        // other text gives false.
        return getConfig("M800ForceIgnoreWhiteList")?.toBoolean() ?: false
    }

    /**
     *  returns the state flow of the feature, created with the feature's default value if absent
     */
    override fun isFeatureEnable(feature: M800WhiteListFeature): MutableStateFlow<Boolean> {
        // `computeIfAbsent` on ConcurrentHashMap creates at most one flow per feature, so every
        // caller shares the same instance.
        return whiteListFeatureMap.computeIfAbsent(feature) {
            MutableStateFlow(feature.defaultValue)
        }
    }

    /**
     *  update all feature enable value
     */
    internal fun updateWhiteListFeatures() {
        // On either early return the existing flows keep their values. Flows created later start
        // at the feature default.
        if (isForceIgnoreWhiteList()) {
            logger.i("M800RemoteConfigManager", "updateWhiteListFeatures, force ignore white list ")
            return
        }

        val whiteListResult = getConfig("whiteListFeature")

        if (whiteListResult == null) {
            logger.w("M800RemoteConfigManager", "updateWhiteListFeatures, whiteListResult is null")
            return
        }

        // get current eId and serviceId for check feature enable
        val eId = m800Core.m800AuthenticationManager.currentUser?.eId
        // Both ids are read once, before launching, so every feature is checked against the same
        // snapshot.
        val serviceId = (m800Core as M800InternalCore).m800Context.provision.serviceId

        CoroutineScope(Dispatchers.IO).launch {
            M800WhiteListFeature.values().forEach { whiteListFeature ->
                val isEnable = checkFeatureEnable(whiteListFeature, whiteListResult, eId, serviceId)
                val isEnableValue = isEnable ?: whiteListFeature.defaultValue
                // A null decision falls back to the feature default. Emitting to a
                // MutableStateFlow sets its value, and collectors see no change when the value is
                // equal to the current one.
                whiteListFeatureMap.computeIfAbsent(whiteListFeature) { MutableStateFlow(isEnableValue) }.emit(isEnableValue)
                logger.i("M800RemoteConfigManager", "updateWhiteListFeatures, ${whiteListFeature}/${isEnableValue}/${whiteListFeatureMap[whiteListFeature]}")
            }
        }
    }

    /**
     * bellow section info
     * 1. if return null, it is not decided and the feature default value is used.
     * 2. if return true, it means it is enable.
     * 3. if return false, it means it is not enable.
     */
    internal fun checkFeatureEnable(whiteListFeature: M800WhiteListFeature, whiteListResult: String, eid: String?, serviceId: String): Boolean? {
        // The expected input looks like `{"<type>": [{"serviceId": ..., "global": bool, "users":
        // [{"eid": ..., "enabled": bool}]}]}`. If the type's array is missing, or any required key
        // is missing, the outer catch returns null.
        logger.i("M800RemoteConfigManager", "checkFeatureEnable feature = ${whiteListFeature.type} serviceId = $serviceId")
        try {
            val jsonArray = JSONObject(whiteListResult).getJSONArray(whiteListFeature.type)
            // An empty array for the feature is treated as an explicit disable rather than as
            // undecided.
            if (jsonArray.length() == 0) {
                logger.i("M800RemoteConfigManager", "checkFeatureEnable no whiteList feature ")
                return false
            }

            // This holds the "global" value of the "defaults" entries. If there are several, the
            // last readable one wins. It is returned only when no entry for this service makes a
            // decision.
            var defaultsEnable = false
            for (i in 0 until jsonArray.length()) {
                val model = jsonArray.getJSONObject(i)
                if (model.getString("serviceId") == "defaults") {
                    try {
                        defaultsEnable = model.getBoolean("global")
                    } catch (ex: Exception) {
                        // keep the previous value
                    }
                }
                // check model serviceId is match
                if (model.getString("serviceId") == serviceId) {
                    // A missing or non-boolean "global" becomes null, so this entry defers to the
                    // defaults. Because the loop continues, a defaults entry that comes later in
                    // the array is still read.
                    val isGlobal: Boolean? = try {
                        model.getBoolean("global")
                    } catch (ex: Exception) {
                        null
                    }
                    // `getJSONArray` throws when "users" is absent. That exception reaches the
                    // outer catch, and the result is null.
                    val userList = model.getJSONArray("users")

                    // if service global is not null ,service global has priority
                    // else the defaults global is used
                    return if (isGlobal != null) {
                        // check service global value
                        if (isGlobal) {
                            // if service global is true , user list will be ignored.
                            true
                        } else {
                            // service global is false, need check user list
                            if (userList != null) {
                                // check user list
                                for (j in 0 until userList.length()) {
                                    // Example: the service entry has global false and users
                                    // `[{"eid":"u1","enabled":true}]`. eid u1 returns true, and
                                    // any other eid falls through to null.
                                    val user = userList.getJSONObject(j)
                                    if (user.getString("eid") == eid) {
                                        return user.getBoolean("enabled")
                                    }
                                }
                                logger.w("M800RemoteConfigManager", "service global is false, but can not find corresponding userList")
                                null
                            } else {
                                logger.w("M800RemoteConfigManager", "can not find match serviceId")
                                null
                            }
                        }
                    } else {
                        // service global is null, use feature global once the defaults entry,
                        // which may follow, has been read
                        continue
                    }
                }
            }
            // Example with serviceId S: `[{"serviceId":"S","users":[]},
            // {"serviceId":"defaults","global":true}]`. The S entry has no global, so the loop
            // continues, the defaults entry sets the flag, and the result is true.
            logger.i("M800RemoteConfigManager", "not match any specific service global value, return feature global: $defaultsEnable")
            return defaultsEnable
        } catch (ex: Exception) {
            logger.w("M800RemoteConfigManager", "checkFeatureEnable error  = $ex ")
            return null
        }
    }

    // get M800 force region
    override fun getForceRegion(environment: String): String? {
        // `environment` is not part of the cached result. A later call with a different
        // environment gets the value computed for the first one, until `saveCache` runs again.
        if (!refreshRegion) {
            return currentForceRegion
        }

        refreshRegion = false
        val forceRegionListResult = getConfig("forceRegion")
        val eId = m800Core.m800AuthenticationManager.currentUser?.eId

        // The value is reset before parsing, so every failure or mismatch below leaves null
        // cached.
        currentForceRegion = null
        if (forceRegionListResult != null) {
            try {
                val jsonObject = JSONObject(forceRegionListResult).getJSONObject(environment)
                // This null stays cached as well, because `refreshRegion` is already false.
                if (jsonObject.length() == 0) {
                    logger.i("M800RemoteConfigManager", "no force region data in environment = $environment")
                    return null
                }

                // "region", "global" and "eid" are all required. A missing one throws, and null is
                // returned.
                val nameSpace = jsonObject.getString("region")
                val isGlobal = jsonObject.getBoolean("global")
                val eidArray = jsonObject.getJSONArray("eid")

                if (isGlobal) {
                    // M800CSD global true , users will be ignored.
                    currentForceRegion = nameSpace
                    logger.i("M800RemoteConfigManager", "M800CSD set remote config region because global set, nameSpace = $nameSpace")
                    return currentForceRegion
                }

                // Example: `{"prod": {"region": "r1", "global": false, "eid": ["u1"]}}` with
                // environment "prod" gives "r1" for eId u1 and null for u2. A null eId matches no
                // entry.
                for (i in 0 until eidArray.length()) {
                    if (eId == eidArray.getString(i)) {
                        currentForceRegion = nameSpace
                        logger.i("M800RemoteConfigManager", "M800CSD set remote config region because eid match, nameSpace = $nameSpace")
                        return currentForceRegion
                    }
                }
            } catch (ex: Exception) {
                logger.w("M800RemoteConfigManager", "getForceRegion error  = $ex ")
                return currentForceRegion
            }
        } else {
            logger.w("M800RemoteConfigManager", "getForceRegion forceRegionListResult is null")
        }
        return currentForceRegion
    }

    /**
     * Parses log token data from a configuration result.
     *
     * Updates the internal log token variable only if it is successfully parsed and is not null.
     *
     * The configuration result is expected to be a JSON object with the following structure:
     * ```
     * {
     *   "tokens": [
     *     {
     *       "username": "<username>",
     *       "password": "<password>"
     *     },
     * }
     * ```
     *
     * @see M800LogToken
     */
    internal fun loadLogToken() {
        val logTokenResult = getConfig("LogToken")
        if (logTokenResult == null) {
            logger.w("M800RemoteConfigManager", "loadLogToken, log token is null")
            return
        }

        try {
            val jsonObject = JSONObject(logTokenResult)
            val jsonArray = jsonObject.getJSONArray("tokens")
            // Only the first token is used. On a missing key, an empty array or a parse error, the
            // previous `logToken` is kept.
            if (jsonArray.length() > 0) {
                val json = jsonArray.getJSONObject(0)
                val username = json.getString("username")
                val password = json.getString("password")
                logToken = M800LogToken(username, password)
            } else {
                logger.e("M800RemoteConfigManager", "loadLogToken, log token is empty")
            }
        } catch (ex: Exception) {
            logger.e("M800RemoteConfigManager", "loadLogToken error  = $ex ")
        }
    }

    /**
     * Returns null until a "LogToken" config has been parsed successfully.
     */
    override fun getLogToken(): M800LogToken? {
        return logToken
    }
}
