package com.m800.sdk.core.internal.visitor

/**
 * Where an inquiry started from; each constant's value is the origin source type string of the
 * inquiry data.
 */
enum class LiveConnectOriginSourceType(val value: String) {
    CAMPAIGN_SMS("CAMPAIGN_SMS"),
    CAMPAIGN_WHATSAPP("CAMPAIGN_WHATSAPP");

    companion object {
        /**
         * Exact, case-sensitive match; unknown strings give null.
         */
        fun fromValue(value: String): LiveConnectOriginSourceType? {
            return values().firstOrNull { it.value == value }
        }
    }
}
