/*
 * MSON-mapped models for reading an announcement and replying to it. The result holds articles in
 * a string-keyed map beside a defaultLanguage field, and each article carries images and a close
 * button. The consent setting keys its buttons and labels the same way. The outer abstract class
 * has a private constructor, so it only groups these nested classes.
 */
package com.m800.liveconnect.mobile.sdk.core.network.data

import com.m800.sdk.core.network.mson.MSonConverterData

internal abstract class AnnouncementData private constructor() {

    @MSonConverterData
    class AnnouncementResult {
        var article: Map<String, AnnouncementArticle>? = null
        var consentSetting: AnnouncementConsentSetting? = null
        var defaultLanguage: String? = null
        var id: String? = null
    }

    @MSonConverterData
    class AnnouncementConsentSetting {
        var agreementButton: Map<String, AnnouncementButton>? = null
        var agreementLabel: Map<String, String>? = null
        /**
         * Defaults to false when the field is absent, unlike the nullable fields around it.
         */
        var enable: Boolean = false
        var learnMoreButton: Map<String, AnnouncementButton>? = null
    }

    @MSonConverterData
    class AnnouncementArticle {
        var closeButton: AnnouncementButton? = null
        var content: String? = null
        var images: List<AnnouncementImage>? = null
        var title: String? = null
    }

    @MSonConverterData
    class AnnouncementImage {
        /**
         * Every image field is nullable, so an image may be decoded with any of them missing.
         */
        var height: Int? = null
        var resolution: Int? = null
        var url: String? = null
        var width: Int? = null
    }

    @MSonConverterData
    class AnnouncementButton {
        var displayText: String? = null
        var link: String? = null
    }

    @MSonConverterData
    class AnnouncementResponse {
        var code: Int? = null
    }

    @MSonConverterData
    class AnnouncementReplyBody {
        var agreement: Boolean? = null
    }
}
