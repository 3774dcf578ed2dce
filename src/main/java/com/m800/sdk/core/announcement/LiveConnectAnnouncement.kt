/*
 * Turns a network announcement result into the SDK model, re-keying article data from strings to
 * LiveConnectLanguage values. A null result still produces an object.
 */
package com.m800.sdk.core.announcement

import com.m800.sdk.core.LiveConnectLanguage
import com.m800.sdk.core.network.data.AnnouncementData

data class LiveConnectAnnouncement(val id: String?,
                                   val defaultLanguage: LiveConnectLanguage?,
                                   val consentSetting: LiveConnectAnnouncementConsentSetting?,
                                   val isConsent: Boolean = false,
                                   val article: Map<LiveConnectLanguage, LiveConnectAnnouncementArticle>?) {
    /**
     * For a null result: id and article are null, isConsent is false, consentSetting is a non-null
     * object holding nulls, and defaultLanguage comes from the English value.
     */
    constructor(result: AnnouncementData.AnnouncementResult?) : this(
            id = result?.id,
            defaultLanguage = LiveConnectLanguage.fromValue(result?.defaultLanguage
                    ?: LiveConnectLanguage.ENGLISH.value),
            consentSetting = LiveConnectAnnouncementConsentSetting(result?.consentSetting),
            isConsent = result?.consentSetting?.enable ?: false,
            article = getArticles(result?.article)
    )
}

/**
 * Returns null for null input and an empty map for empty input. Keys that fromValue cannot resolve
 * are dropped, and if two keys resolve to one language, the later one in iteration order wins.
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
