/*
 * Builds the visitor configuration from a parsed service result and can serialize it back to JSON
 * through the shared MSON converter. The constructor indexes appearances by language, and
 * getAppearance falls back to the entry flagged default when a language has none. Call-to-actions
 * are mapped on first read and then cached.
 */
package com.m800.liveconnect.mobile.sdk.core.visitor

import com.m800.liveconnect.mobile.sdk.core.LiveConnectLanguage
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectApiErrorException
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectError
import com.m800.liveconnect.mobile.sdk.core.facade.impl.getMSON
import com.m800.liveconnect.mobile.sdk.core.network.data.ServiceData
import com.m800.sdk.core.network.mson.MSonConverter

import org.json.JSONObject

internal class LiveConnectVisitorConfigurationImpl(
    val configurationResult: ServiceData.Result
) : LiveConnectVisitorConfiguration {

    /**
     * This is declared above the init block because initializers run in source order, and the init
     * block writes into this map.
     */
    private val appearanceMap = mutableMapOf<LiveConnectLanguage, LiveConnectVisitorAppearance>()

    /**
     * An unmapped language gets the default appearance. If no entry is flagged default, that
     * appearance is built from null and returns only fallbacks.
     */
    override fun getAppearance(language: LiveConnectLanguage) = appearanceMap[language] ?: defaultAppearance

    private val defaultAppearance: LiveConnectVisitorAppearanceImpl

    override val settings: LiveConnectVisitorSettings = LiveConnectVisitorSettingsImpl(
        configurationResult.freeFeatureSetting
    )

    private var callActions: List<LiveConnectCallAction>? = null

    override val callToActions: List<LiveConnectCallAction>
        get() {
            // The list is mapped once and then reused; a missing list is cached as an empty list.
            if (callActions != null) {
                return callActions!!
            }
            val callActionsReternResult = configurationResult.callToActions
            val tmpCallActions = callActionsReternResult?.map { LiveConnectCallActionImpl(it) } ?: emptyList()
            callActions = tmpCallActions
            return tmpCallActions
        }

    /**
     * The result must carry this value, and so must it carry supportedLanguages below; a null
     * value throws on read.
     */
    override val defaultLanguage: String
        get() = configurationResult.defaultLanguage!!

    override val supportedLanguages: List<String>
        get() = configurationResult.supportedLanguages!!

    override val isEnabled: Boolean
        get() = configurationResult.status?.enabled ?: false

    override val isSuspended: Boolean
        get() = configurationResult.status?.suspended ?: false

    init {
        defaultAppearance = LiveConnectVisitorAppearanceImpl(
            configurationResult.appearances?.values?.find { it.default }
        )
        // Locale keys that LiveConnectLanguage.fromValue cannot map are skipped. If two keys map
        // to the same language, the later one wins.
        configurationResult.appearances?.keys?.forEach { locale ->
            val language = LiveConnectLanguage.fromValue(locale)
            language?.let {
                appearanceMap[language] = LiveConnectVisitorAppearanceImpl(configurationResult.appearances[locale])
            }
        }
    }

    companion object {
        internal val serviceDataConverter: MSonConverter<ServiceData.Result>? =
            getMSON().getConverter(ServiceData.Result::class.java)

        @Throws(LiveConnectApiErrorException::class)
        fun fromJsonString(
            json: String
        ): LiveConnectVisitorConfigurationImpl {
            // Invalid JSON throws from the JSONObject constructor. A missing converter or a null
            // conversion ends in SERIALIZATION_ERROR.
            serviceDataConverter?.let { converter ->
                converter.fromJsonValue(JSONObject(json), null)?.let {
                    return LiveConnectVisitorConfigurationImpl(it)
                }
            }
            throw LiveConnectApiErrorException(
                LiveConnectError.SERIALIZATION_ERROR,
                "visitor config converter not found"
            )
        }
    }

    /**
     * This is the inverse of fromJsonString; without a converter it returns an empty object, "{}".
     */
    fun toJsonString(): String {
        val jsonObj = JSONObject()
        serviceDataConverter?.toJsonValue(jsonObj, configurationResult, null)
        return jsonObj.toString()
    }
}
