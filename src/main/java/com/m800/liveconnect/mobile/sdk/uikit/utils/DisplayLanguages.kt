/*
 * Links the SDK's LiveConnectLanguage values to Locales and display-name string resources, and
 * turns core enum values into localized labels. The enum's companion builds a key-to-entry map
 * once, for lookups by language key. Extension functions resolve language names, enquiry statuses
 * and channel names through a Context, or return resource IDs for a caller to resolve.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.sdk.core.internal.LiveConnectLanguage
import java.util.Locale
import java.util.Objects
import android.content.Context
import androidx.annotation.StringRes
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.internal.room.history.M800DetailChannel
import com.m800.sdk.core.room.LiveConnectInquiryStatus
import com.m800.sdk.core.visitor.LiveConnectOmniType

/**
 * Each entry pairs a core language key with its Locale and the string resource for its display
 * name. The map is keyed by localeKey, and each entry here has a distinct key.
 */
enum class DisplayLanguages(val localeKey: LiveConnectLanguage, val locale: Locale, val displayName: Int) {

    /**
     * English uses APP_DEFAULT_LOCALE (Locale.UK) rather than a generic English locale.
     * requireNonNull would throw with the given message if the value were null.
     */
    ENGLISH(
        LiveConnectLanguage.ENGLISH,
        Objects.requireNonNull(
            APP_DEFAULT_LOCALE,
            "APP_DEFAULT_LOCALE must not be null"
        ),
        R.string.display_language_english
    ),
    TRADITIONAL_CHINESE(
        LiveConnectLanguage.TRADITIONAL_CHINESE,
        Objects.requireNonNull(Locale.TRADITIONAL_CHINESE, "TRADITIONAL_CHINESE must not be null"),
        R.string.display_language_zh_tw
    ),
    SIMPLIFIED_CHINESE(
        LiveConnectLanguage.SIMPLIFIED_CHINESE,
        Objects.requireNonNull(Locale.SIMPLIFIED_CHINESE, "SIMPLIFIED_CHINESE must not be null"),
        R.string.display_language_zh_cn
    ),
    JAPANESE(
        LiveConnectLanguage.JAPANESE,
        Objects.requireNonNull(Locale.JAPAN, "JAPAN must not be null"),
        R.string.display_language_japanese
    );

    companion object {

        // Mapping of LiveConnectLanguage to DisplayLanguages
        private val map: Map<LiveConnectLanguage, DisplayLanguages> =
            DisplayLanguages.values().associateBy { it.localeKey }

        /**
         * Returns null for any key that has no entry.
         */
        fun fromLocaleKey(key: LiveConnectLanguage): DisplayLanguages? {
            return map[key]
        }
    }
}

val APP_DEFAULT_LOCALE: Locale = Locale.UK

internal fun LiveConnectLanguage.localiseLanguageKey(context: Context): String {
    return when(this) {
        LiveConnectLanguage.ENGLISH -> context.getString(R.string.lc_language_text_en)
        LiveConnectLanguage.TRADITIONAL_CHINESE -> context.getString(R.string.lc_language_text_zhHant)
        LiveConnectLanguage.SIMPLIFIED_CHINESE -> context.getString(R.string.lc_language_text_zhHans)
        LiveConnectLanguage.JAPANESE -> context.getString(R.string.lc_language_text_ja)
    }
}

/**
 * The open set is checked before the handling set, so a status in both reads as open. Statuses
 * outside both sets, other than MISSED and CLOSED, give null, which callers must handle.
 */
internal fun LiveConnectInquiryStatus.localiseString(context: Context): String? {
    return when {
        this in inquiryOpenStatusSet -> context.getString(R.string.lc_inquiry_status_open)
        this in inquiryHandlingStatusSet -> context.getString(R.string.lc_inquiry_ongoing)
        this == LiveConnectInquiryStatus.MISSED -> context.getString(R.string.lc_inquiry_missed)
        this == LiveConnectInquiryStatus.CLOSED -> context.getString(R.string.lc_inquiry_closed)
        else -> null
    }
}

/**
 * Returns a string resource ID, not text. An omni-channel enquiry of EMAIL type gets the email
 * title, and other omni types get the generic omni label. CHANNEL_TAG and DIRECT_STAFF share the
 * directory title.
 */
@StringRes
internal fun LiveConnectInquiry.getChannelLocaliseString(): Int {
    return when {
        this.detailChannel == M800DetailChannel.OMNI_CHANNEL && this.omniType == LiveConnectOmniType.EMAIL -> R.string.lc_common_text_email_title
        else -> {
            when (detailChannel) {
                M800DetailChannel.CHANNEL_TAG -> R.string.lc_directory_text_title
                M800DetailChannel.WEB_LINK -> R.string.lc_inquiry_channel_weblink
                M800DetailChannel.VIRTUAL_NUMBER -> R.string.lc_call_log_info_virtual_number
                M800DetailChannel.OMNI_CHANNEL -> R.string.lc_inquiry_omni_channel
                M800DetailChannel.DIRECT_STAFF -> R.string.lc_directory_text_title
            }
        }
    }
}
