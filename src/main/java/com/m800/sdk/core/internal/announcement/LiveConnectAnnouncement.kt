/*
 * Converts a nullable announcement network result into an immutable model, turning language codes
 * into LiveConnectLanguage values and nested records into article, button and consent models. The
 * secondary constructor drives the conversion and hands per-language article building to the
 * private getArticles helper, so every field tolerates a missing result.
 */
package com.m800.sdk.core.internal.announcement

import com.m800.sdk.core.internal.LiveConnectLanguage
import com.m800.sdk.core.internal.network.data.AnnouncementData
import java.util.Date

data class LiveConnectAnnouncement(val id: String?,
                                   val type: M800AnnouncementType?,
                                   val defaultLanguage: LiveConnectLanguage?,
                                   val consentSetting: LiveConnectAnnouncementConsentSetting?,
                                   val isConsent: Boolean = false,
                                   val article: Map<LiveConnectLanguage, LiveConnectAnnouncementArticle>?,
                                   val startTime: Date?) {
    /**
     * A null result or a missing default language falls back to the English code before lookup.
     * isConsent is read from consentSetting.enable and becomes false when either is absent, while
     * consentSetting itself is still constructed.
     */
    constructor(result: AnnouncementData.AnnouncementResult?) : this(id = result?.id,
            type = M800AnnouncementType.fromValue(result?.type),
            defaultLanguage = LiveConnectLanguage
                    .fromValue(result?.defaultLanguage ?: LiveConnectLanguage.ENGLISH.value),
            consentSetting = LiveConnectAnnouncementConsentSetting(result?.consentSetting),
            isConsent = result?.consentSetting?.enable ?: false,
            article = getArticles(result?.article),
            startTime = result?.startTime)

}

private fun getArticles(map: Map<String, AnnouncementData.AnnouncementArticle>?): Map<LiveConnectLanguage,
        LiveConnectAnnouncementArticle>? {

    // A null map returns null, and an empty map returns an empty one.
    map?.let {
        val articles = HashMap<LiveConnectLanguage, LiveConnectAnnouncementArticle>()
        map.forEach {
            // Keys that LiveConnectLanguage.fromValue cannot resolve are dropped; if two keys
            // resolve to the same language, the one iterated last wins.
            LiveConnectLanguage.fromValue(it.key)?.let { content ->
                articles[content] = LiveConnectAnnouncementArticle((it.value))
            }
        }
        return articles
    }
    return null
}
