package com.m800.sdk.core.visitor

import com.m800.sdk.core.internal.LiveConnectLanguage
import com.m800.sdk.core.internal.MSON
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.internal.network.data.ServiceData
import com.m800.sdk.core.internal.network.mson.MSonConverter

import org.json.JSONObject

/**
 * Wraps a parsed service result; appearances are indexed by language once, at construction.
 */
internal class LiveConnectVisitorConfigurationImpl(val configurationResult: ServiceData.Result) : LiveConnectVisitorConfiguration {
    companion object {
        internal val serviceDataConverter: MSonConverter<ServiceData.Result>? = MSON.getConverter(ServiceData.Result::class.java)

        /**
         * Throws SERIALIZATION_ERROR both when no converter exists and when conversion yields
         * null; malformed JSON throws from JSONObject first.
         */
        fun fromJsonString(json: String): LiveConnectVisitorConfigurationImpl {
            serviceDataConverter?.let {
                val result = it.fromJsonValue(JSONObject(json), null)
                if (result != null) {
                    return LiveConnectVisitorConfigurationImpl(result)
                }
            }
            throw LiveConnectApiErrorException(LiveConnectError.SERIALIZATION_ERROR, "visitor config converter not found")
        }
    }

    /**
     * Keys holding unrecognised language codes are dropped, so lookups for them fall back to the
     * default appearance.
     */
    private val appearanceMap: MutableMap<LiveConnectLanguage?, LiveConnectVisitorAppearance> = mutableMapOf()
    private val defaultAppearance: LiveConnectVisitorAppearanceImpl
    private val settings: LiveConnectVisitorSettingsImpl
    private lateinit var callActions: List<LiveConnectCallAction>

    init {
        configurationResult.appearances?.let { appearances ->
            appearances.keys.forEach { key ->
                val lang = LiveConnectLanguage.fromValue(key)
                if (lang != null) {
                    appearanceMap[lang] = LiveConnectVisitorAppearanceImpl(appearances[key])
                }
            }
        }
        // The default is the first appearance flagged default; with none, it wraps null and serves
        // only fallback values.
        defaultAppearance = LiveConnectVisitorAppearanceImpl(configurationResult.appearances?.values?.firstOrNull { it.default })
        settings = LiveConnectVisitorSettingsImpl(configurationResult.freeFeatureSetting)
    }

    override fun getAppearance(language: LiveConnectLanguage): LiveConnectVisitorAppearance? {
        // Never returns null: a missing language falls back to defaultAppearance.
        return appearanceMap[language] ?: defaultAppearance
    }

    override fun getCallToActions(): List<LiveConnectCallAction> {
        // Built lazily on first call and cached; later calls return the same list.
        if (this::callActions.isInitialized) {
            return callActions
        }
        callActions = configurationResult.callToActions?.map { LiveConnectCallActionImpl(it) } ?: listOf()
        return callActions
    }

    override fun getDefaultLanguage(): String {
        // Throws NullPointerException when the result has no default language.
        return configurationResult.defaultLanguage!!
    }

    override fun getSupportedLanguages(): List<String> {
        // Throws NullPointerException when the result has no supported languages.
        return configurationResult.supportedLanguages!!
    }

    override fun getSettings(): LiveConnectVisitorSettings {
        return settings
    }

    override fun isSuspended(): Boolean {
        return configurationResult.status?.suspended ?: false
    }

    override fun isEnabled(): Boolean {
        return configurationResult.status?.enabled ?: false
    }

    fun toJsonString(): String {
        val jsonValue = JSONObject()
        // With no converter the output is an empty JSON object, which fromJsonString cannot turn
        // back into a configuration.
        serviceDataConverter?.toJsonValue(jsonValue, configurationResult, null)
        return jsonValue.toString()
    }
}
