/*
 * Converts a network map of articles keyed by language code into a map keyed by
 * LiveConnectLanguage, wrapping each value in LiveConnectAnnouncementArticle.
 */
@file:JvmName("LiveConnectAnnouncementKt")

package com.m800.sdk.core.internal.announcement

import com.m800.sdk.core.internal.LiveConnectLanguage
import com.m800.sdk.core.internal.network.data.AnnouncementData

// Keys that are not a known language code are skipped.
fun getArticles(data: Map<String, AnnouncementData.AnnouncementArticle>?): Map<LiveConnectLanguage, LiveConnectAnnouncementArticle>? {
    return data?.let {
        val tmp = mutableMapOf<LiveConnectLanguage, LiveConnectAnnouncementArticle>()
        it.keys.forEach {
            val language = LiveConnectLanguage.fromValue(it) ?: return@forEach
            // Here it is the key string, which shadows the it of the outer let, so data[it] looks
            // up the article by that key.
            tmp[language] = LiveConnectAnnouncementArticle(data[it])
        }
        tmp
    }
}
