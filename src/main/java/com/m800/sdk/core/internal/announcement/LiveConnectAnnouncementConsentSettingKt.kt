/*
 * Converts string-keyed maps from the network layer into maps keyed by LiveConnectLanguage, one
 * for labels and one for buttons, with each button wrapped in LiveConnectAnnouncementButton.
 */
@file:JvmName("LiveConnectAnnouncementConsentSettingKt")

package com.m800.sdk.core.internal.announcement

import com.m800.sdk.core.internal.LiveConnectLanguage
import com.m800.sdk.core.internal.network.data.AnnouncementData

// Keys that are not a known language code are skipped.
fun getLabel(data: Map<String, String>?):Map<LiveConnectLanguage, String>? {
    // A null map yields null, while a map whose keys are all unknown yields an empty map.
    return data?.let { agreementLabel->
        val labels = mutableMapOf<LiveConnectLanguage, String>()
        agreementLabel.keys.forEach {
            val language = LiveConnectLanguage.fromValue(it) ?: return@forEach
            labels[language] = agreementLabel[it]!!
        }
        labels
    }
}

// Keys that are not a known language code are skipped.
fun getButton(data: Map<String, AnnouncementData.AnnouncementButton>?):Map<LiveConnectLanguage, LiveConnectAnnouncementButton>? {
    return data?.let { data->
        val buttons = mutableMapOf<LiveConnectLanguage, LiveConnectAnnouncementButton>()
        data.keys.forEach {
            val language = LiveConnectLanguage.fromValue(it) ?: return@forEach
            // If two keys resolve to the same language, the later one in iteration order
            // overwrites the earlier.
            buttons[language] = LiveConnectAnnouncementButton(data[it])
        }
        buttons
    }

}
