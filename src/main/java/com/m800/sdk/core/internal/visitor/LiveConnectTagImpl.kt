/*
 * Wraps a tag result from the network layer and exposes it as a LiveConnectTag. Every getter reads
 * the wrapped result on each access, so nothing is cached and map or list getters build new
 * objects per call. Optional flags and lists fall back to false or empty. The id, type and channel
 * lookups use non-null assertions, so a missing value throws instead of falling back.
 */
package com.m800.sdk.core.internal.visitor

import com.m800.sdk.core.visitor.LiveConnectTag
import com.m800.sdk.core.visitor.LiveConnectChannelType
import com.m800.sdk.core.internal.LiveConnectLanguage
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.network.data.StaffProfileData
import com.m800.sdk.core.internal.network.data.TagData
import com.m800.sdk.core.internal.staff.LiveConnectSupportedLanguage

internal class LiveConnectTagImpl(private val data: TagData.Result) : LiveConnectTag {
    /**
     * Requires data.id to be present; a null id throws NullPointerException on access.
     */
    override val id: String
        get() = data.id!!
    /**
     * A null type throws NullPointerException at the assertion, while a string with no matching
     * constant throws M800ApiErrorException with INVALID_DATA.
     */
    override val type: LiveConnectTagType
        get() = LiveConnectTagType.fromValue(data.type!!)
            ?: throw M800ApiErrorException(
                M800Error.INVALID_DATA,
                "${data.type} is not known tag type"
            )
    /**
     * Every contact method must match a known channel type or the assertion throws; duplicates
     * collapse into one entry of the set.
     */
    override val channelTypes: Set<LiveConnectChannelType>
        get() = data.contactMethods?.map { LiveConnectChannelType.fromValue(it)!! }?.toSet()
            ?: emptySet()
    override val isEnabled: Boolean
        get() = data.status?.enabled ?: false
    override val isDeleted: Boolean
        get() = data.status?.deleted ?: false
    override val isTimeRoutingEnabled: Boolean
        get() = data.featureSetting?.timeRouting ?: false
    override val isPercentageRoutingEnabled: Boolean
        get() = data.featureSetting?.precentageRouting ?: false
    override val supportedLocations: List<String>
        get() = data.supportedLocations ?: emptyList()
    /**
     * A new map is built on every read, keyed by the parsed language.
     */
    override val supportedLanguages: Map<LiveConnectLanguage, LiveConnectSupportedLanguage>
        get() = mutableMapOf<LiveConnectLanguage, LiveConnectSupportedLanguage>().apply {
            data.languageSettings?.keys?.forEach {
                // Unknown language codes are skipped
                val key = LiveConnectLanguage.fromValue(it) ?: return@forEach
                // Each value must be a StaffProfileData.LanguageSettingResult, or the cast throws.
                this[key] = LiveConnectSupportedLanguage(
                    data.languageSettings?.get(it) as StaffProfileData.LanguageSettingResult
                )
            }
        }
    override val destinations: List<String>
        get() = data.destinations ?: emptyList()
    override val supportedLanguagesOrder: List<String>
        get() = data.orderedLanguageSettings ?: emptyList()
    override val defaultSupportedLanguage: LiveConnectSupportedLanguage?
        get() = data.defaultLanguageSetting?.let { LiveConnectSupportedLanguage(it) }
    override val metaData: List<String>
        get() = data.metaData ?: emptyList()
    /**
     * Unlike the other flags, this stays null rather than false when customChannelInfo is absent.
     */
    override val isCustomChannelEnabled: Boolean?
        get() = data.customChannelInfo?.enabled
    /**
     * Only the first message's text is returned; an empty or missing message list gives null.
     */
    override val customChannelMsg: String?
        get() = data.customChannelInfo?.messages?.getOrNull(0)?.text
}
