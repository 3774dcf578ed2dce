package com.m800.sdk.core.internal.visitor

/**
 * Where the visitor's web link came from; each constant's value is the web link source type string
 * of the visitor data.
 */
enum class LiveConnectWeblinkSourceType(val value: String) {
    CAMPAIGN_SMS("CAMPAIGN_SMS"),
    CAMPAIGN_WHATSAPP("CAMPAIGN_WHATSAPP");

    companion object {
        /**
         * Exact, case-sensitive match; unknown strings give null.
         */
        fun fromValue(value: String): LiveConnectWeblinkSourceType? {
            return values().firstOrNull { it.value == value }
        }
    }
}
