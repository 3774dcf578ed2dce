/*
 * Adapts a tag network result to LiveConnectTag, recomputing each property from the result on
 * every access. Absent lists, sets and flags fall back to empty or false, while id, type and
 * channel types fail on missing or unknown values. Language settings become a map whose iteration
 * order follows the raw settings.
 */
package com.m800.liveconnect.mobile.sdk.core.visitor

import com.m800.liveconnect.mobile.sdk.core.LiveConnectLanguage
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectApiErrorException
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectError
import com.m800.liveconnect.mobile.sdk.core.network.data.StaffProfileData
import com.m800.liveconnect.mobile.sdk.core.network.data.TagData
import com.m800.liveconnect.mobile.sdk.core.staff.LiveConnectSupportedLanguage

/**
 * Class implement LiveConnectTag
 */
class LiveConnectTagImpl(private val data: TagData.Result) : LiveConnectTag {

    /**
     * Throws NullPointerException when the result has no id.
     */
    override val id: String
        get() = data.id!!

    override val type: LiveConnectTagType
        get() {
            // A null type throws NullPointerException here, while a non-null unknown one such as
            // "DIRECT" reaches the INVALID_DATA exception below.
            val tagType = LiveConnectTagType.fromValue(data.type!!)
            if (tagType != null) {
                return tagType
            }
            throw LiveConnectApiErrorException(
                LiveConnectError.INVALID_DATA,
                data.type + " is not known tag type"
            )
        }
    override val destinations: List<String>
        get() = data.destinations ?: emptyList()

    override val channelTypes: Set<LiveConnectChannelType>
        get() = data.contactMethods?.map { LiveConnectChannelType.fromValue(it)!! }?.toSet() ?: setOf()

    override val supportedLanguages: Map<LiveConnectLanguage, LiveConnectSupportedLanguage>
        get() {
            // linkedMapOf keeps insertion order, so the map iterates in the order of the raw
            // settings.
            val languageSettings = linkedMapOf<LiveConnectLanguage, LiveConnectSupportedLanguage>()
            data.languageSettings?.forEach {
                // Keys that LiveConnectLanguage does not recognise are skipped without error; each
                // value is cast and throws ClassCastException if it is not a
                // LanguageSettingResult.
                val language = LiveConnectLanguage.fromValue(it.key)
                if (language != null) {
                    languageSettings.put(
                        language,
                        LiveConnectSupportedLanguage(it.value as StaffProfileData.LanguageSettingResult)
                    )
                }
            }
            return languageSettings
        }
    override val supportedLanguagesOrder: List<String>
        get() = data.orderedLanguageSettings ?: emptyList<String>()
    override val defaultSupportedLanguage: LiveConnectSupportedLanguage?
        get() {
            val defaultLanguageSetting = data.defaultLanguageSetting
            if (defaultLanguageSetting != null) {
                return LiveConnectSupportedLanguage(defaultLanguageSetting)
            }
            return null
        }
    override val metaData: List<String>
        get() = data.metaData ?: emptyList()
    override val supportedLocations: List<String>
        get() = data.supportedLocations ?: emptyList()
    override val isDeleted: Boolean
        get() = data.status?.deleted ?: false
    override val isEnabled: Boolean
        get() = data.status?.enabled ?: false
    override val isPercentageRoutingEnabled: Boolean
        get() = data.featureSetting?.precentageRouting ?: false
    override val isTimeRoutingEnabled: Boolean
        get() = data.featureSetting?.timeRouting ?: false

}
