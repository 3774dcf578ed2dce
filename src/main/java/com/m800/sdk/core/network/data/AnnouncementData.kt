/*
 * Holds the data shapes for announcement network exchanges: a response carrying a numeric code, a
 * result describing one announcement, and a reply body carrying the user's agreement. The result
 * nests an optional consent setting, per-locale articles with images and buttons, and per-locale
 * labels and buttons for consent. Every field is a mutable var that is nullable or has a default,
 * so each holder can be built empty and filled field by field.
 */
package com.m800.sdk.core.network.data

import androidx.annotation.Keep
import com.m800.sdk.core.network.mson.MSonConverterData

/**
 * The private constructor on an abstract class means it can never be created or subclassed from
 * outside, so it only groups the nested holders.
 */
abstract class AnnouncementData private constructor(){

    @Keep
    @MSonConverterData
    internal class AnnouncementResponse {
        var code: Int? = null
    }

    @Keep
    @MSonConverterData
    internal class AnnouncementResult {
        var id: String? = null                                                 // announcement id
        var defaultLanguage: String? = null
        /**
         * A null consentSetting means no consent data at all, unlike a present setting whose
         * enable is false.
         */
        var consentSetting: AnnouncementConsentSetting? = null
        var article: Map<String, AnnouncementArticle>? = null                  // key is locale
    }

    @Keep
    @MSonConverterData
    internal class AnnouncementConsentSetting {
        /**
         * If nothing assigns it, enable stays false, so the consent setting reads as disabled.
         */
        var enable: Boolean = false                                                     // true if the consent setting is enabled
        var agreementLabel: Map<String, String>? = null               // key is locale
        var agreementButton: Map<String, AnnouncementButton>? = null // key is locale
        var learnMoreButton: Map<String, AnnouncementButton>? = null // key is locale
    }

    @Keep
    @MSonConverterData
    internal class AnnouncementArticle {
        var title: String? = null
        var content: String? = null
        /**
         * The list can be null as well as empty, so callers must handle both.
         */
        var images: List<AnnouncementImage>? = null
        var closeButton: AnnouncementButton? = null
    }

    @Keep
    @MSonConverterData
    internal class AnnouncementImage {
        var url: String? = null
        var width: Int? = null
        var height: Int? = null
        var resolution: Int? = null
    }

    @Keep
    @MSonConverterData
    internal class AnnouncementButton {
        var link: String? = null
        var displayText: String? = null
    }

    @Keep
    @MSonConverterData
    internal class AnnouncementReplyBody {
        /**
         * Nullable, so an unset agreement stays null, distinct from an explicit false.
         */
        var agreement: Boolean? = null
    }

}
