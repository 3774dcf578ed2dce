package com.m800.sdk.core.announcement

import com.m800.sdk.core.LiveConnectLanguage
import com.m800.sdk.core.network.data.AnnouncementData

/**
 * Keys that LiveConnectLanguage.fromValue cannot map are dropped, so the result may be empty; a
 * null input gives null.
 */
fun getArticles(data: Map<String, AnnouncementData.AnnouncementArticle>?): Map<LiveConnectLanguage, LiveConnectAnnouncementArticle>? {
    return data?.let {
        val result = mutableMapOf<LiveConnectLanguage, LiveConnectAnnouncementArticle>()
        for (key in data.keys) {
            LiveConnectLanguage.fromValue(key)?.let {
                result[it] = LiveConnectAnnouncementArticle(data[key])
            }
        }
        result
    }
}
