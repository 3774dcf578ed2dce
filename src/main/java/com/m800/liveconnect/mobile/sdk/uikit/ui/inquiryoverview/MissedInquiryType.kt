/*
 * Names the two missed-inquiry filters by string key; fromValue maps a key back to its filter and
 * returns null for an unknown or null key.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryoverview

enum class MissedInquiryType(val value: String) {
    ALL("all"),
    WITH_VOICE_MAIL_ONLY("with_voice_mail_only");

    companion object {
        fun fromValue(value: String?): MissedInquiryType? {
            return values().firstOrNull { it.value == value }
        }
    }
}
