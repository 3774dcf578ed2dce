package com.m800.sdk.core.visitor

import com.m800.sdk.core.LiveConnectLanguage
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.network.data.TagData
import com.m800.sdk.core.staff.LiveConnectSupportedLanguage

/**
 * @hide
 */
class LiveConnectTagImpl(private val data: TagData.Result) : LiveConnectTag {

    /**
     * Every getter but the custom channel ones recomputes its value from the wrapped result on
     * each read, so nothing here is cached. An unmapped contact method string throws a null
     * pointer exception rather than being dropped.
     */
    override val channelTypes: Set<LiveConnectChannelType>
        get() = data.contactMethods?.map { LiveConnectChannelType.fromValue(it)!! }?.toSet() ?: emptySet()

    /**
     * Null when the result has no default language setting.
     */
    override val defaultSupportedLanguage: LiveConnectSupportedLanguage?
        get() = data.defaultLanguageSetting?.let {
            LiveConnectSupportedLanguage(it)
        }

    override val destinations: List<String>
        get() = data.destinations ?: emptyList()

    /**
     * Throws a null pointer exception when the result carries no id.
     */
    override val id: String
        get() = data.id!!

    override val metaData: List<String>
        get() = data.metaData ?: emptyList()

    /**
     * Keys that LiveConnectLanguage does not recognise are skipped. The linked map keeps the key
     * order of the source map.
     */
    override val supportedLanguages: Map<LiveConnectLanguage, LiveConnectSupportedLanguage>
        get() = linkedMapOf<LiveConnectLanguage, LiveConnectSupportedLanguage>().also { results ->
            data.languageSettings?.let { languageSettings ->
                languageSettings.keys.forEach {
                    LiveConnectLanguage.fromValue(it)?.let { key ->
                        languageSettings[it]!!.let { liveConnectLanguageResult ->
                            results[key] = LiveConnectSupportedLanguage(liveConnectLanguageResult)
                        }
                    }
                }
            }
        }

    /**
     * This is the raw ordered list from the result and is not checked against the
     * supportedLanguages keys.
     */
    override val supportedLanguagesOrder: List<String>
        get() = data.orderedLanguageSettings ?: emptyList()

    override val supportedLocations: List<String>
        get() = data.supportedLocations ?: emptyList()

    /**
     * A missing type throws a null pointer exception. An unrecognised type throws an INVALID_DATA
     * exception that includes the raw value.
     */
    override val type: LiveConnectTagType
        get() = LiveConnectTagType.fromValue(data.type!!)
            ?: throw LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "${data.type} is not known tag type")

    /**
     * A missing status reads as not deleted and not enabled.
     */
    override val isDeleted: Boolean
        get() = data.status?.deleted ?: false

    override val isEnabled: Boolean
        get() = data.status?.enabled ?: false

    /**
     * A missing feature setting turns both routing flags off.
     */
    override val isPercentageRoutingEnabled: Boolean
        get() = data.featureSetting?.precentageRouting ?: false

    override val isTimeRoutingEnabled: Boolean
        get() = data.featureSetting?.timeRouting ?: false

    /**
     * This layer's tag result carries no custom channel info, so both read as null, as the
     * interface gives them for a tag without a custom channel.
     */
    override val isCustomChannelEnabled: Boolean?
        get() = null

    override val customChannelMsg: String?
        get() = null
}
