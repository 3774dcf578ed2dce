/*
 * Read-only view of a routing tag: its type, destinations, channel types, language settings,
 * metadata, locations and status flags.
 */
package com.m800.liveconnect.mobile.sdk.core.visitor

import com.m800.liveconnect.mobile.sdk.core.LiveConnectLanguage
import com.m800.liveconnect.mobile.sdk.core.staff.LiveConnectSupportedLanguage

interface LiveConnectTag {
    val id: String
    val type: LiveConnectTagType
    val destinations: List<String>
    val channelTypes: Set<LiveConnectChannelType>
    val supportedLanguages: Map<LiveConnectLanguage, LiveConnectSupportedLanguage>
    /**
     * Language keys as strings, in the order the data lists them; this list is separate from the
     * supportedLanguages map.
     */
    val supportedLanguagesOrder: List<String>
    val defaultSupportedLanguage: LiveConnectSupportedLanguage?
    val metaData: List<String>
    val supportedLocations: List<String>
    val isDeleted: Boolean
    val isEnabled: Boolean
    val isPercentageRoutingEnabled: Boolean
    val isTimeRoutingEnabled: Boolean
}
