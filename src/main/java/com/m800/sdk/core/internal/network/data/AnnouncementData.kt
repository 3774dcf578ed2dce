/*
 * Defines mutable holders for an announcement, its consent settings, articles, images and buttons,
 * plus a reply body with one agreement flag and a response with one code, each marked for MSon
 * conversion. Every field except enable is nullable and starts as null, so input that lacks a
 * field leaves it null.
 */
package com.m800.sdk.core.internal.network.data

import com.m800.sdk.core.internal.network.mson.MSonConverterData
import java.util.Date

sealed class AnnouncementData {
    @MSonConverterData
    class AnnouncementResult() {
        var id: String? = null
        var type: String? = null
        var defaultLanguage: String? = null
        var startTime: Date? = null
        var consentSetting: AnnouncementConsentSetting? = null
        /**
         * Holds one article per string key, each with its own title, content, images and close
         * button.
         */
        var article: Map<String, AnnouncementArticle>? = null
    }

    @MSonConverterData
    class AnnouncementConsentSetting() {
        /**
         * Starts as false rather than null, so a consent setting without this value reads as
         * disabled rather than unknown.
         */
        var enable: Boolean = false
        var agreementButton: Map<String, AnnouncementButton>? = null
        var agreementLabel: Map<String, String>? = null
        var learnMoreButton: Map<String, AnnouncementButton>? = null
    }

    @MSonConverterData
    class AnnouncementArticle() {
        var title: String? = null
        var content: String? = null
        var images: List<AnnouncementImage>? = null
        var closeButton: AnnouncementButton? = null
    }

    @MSonConverterData
    class AnnouncementImage() {
        var url: String? = null
        var resolution: Int? = null
        var width: Int? = null
        var height: Int? = null
    }

    @MSonConverterData
    class AnnouncementButton() {
        var displayText: String? = null
        var link: String? = null
    }

    @MSonConverterData
    class AnnouncementResponse() {
        var code: Int? = null
    }

    @MSonConverterData
    class AnnouncementReplyBody() {
        var agreement: Boolean? = null
    }

}
