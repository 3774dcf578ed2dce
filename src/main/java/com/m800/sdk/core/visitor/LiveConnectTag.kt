package com.m800.sdk.core.visitor

import com.m800.sdk.core.internal.visitor.LiveConnectTagType
import com.m800.sdk.core.internal.LiveConnectLanguage
import com.m800.sdk.core.internal.staff.LiveConnectSupportedLanguage

/**
 * Configuration for a tag, including its language support, routing switches, destinations and
 * channel types.
 */
interface LiveConnectTag {
    val id: String
    val type: LiveConnectTagType
    val defaultSupportedLanguage: LiveConnectSupportedLanguage?
    val metaData: List<String>
    val supportedLanguages: Map<LiveConnectLanguage, LiveConnectSupportedLanguage>
    /**
     * Gives an ordering of language entries that the supportedLanguages map does not keep.
     */
    val supportedLanguagesOrder: List<String>
    val supportedLocations: List<String>
    val isEnabled: Boolean
    val isDeleted: Boolean
    val isTimeRoutingEnabled: Boolean
    val isPercentageRoutingEnabled: Boolean
    val destinations: List<String>
    /**
     * A set, so a channel type appears at most once.
     */
    val channelTypes: Set<LiveConnectChannelType>

    /**
     * Whether the tag's custom channel is enabled; null when the tag carries no custom channel.
     */
    val isCustomChannelEnabled: Boolean?

    /**
     * The text of the custom channel's first message.
     */
    val customChannelMsg: String?
}
