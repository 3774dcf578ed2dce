package com.m800.sdk.core.internal.staff

/**
 * A template's review status; each constant's value is the status string of the template data and
 * of the template list filter.
 */
enum class LiveConnectTemplateStatus(val value: String) {
    APPROVED("APPROVED");

    companion object {
        /**
         * Exact, case-sensitive match; null and unknown strings both give null.
         */
        fun fromValue(value: String?): LiveConnectTemplateStatus? {
            return values().firstOrNull { it.value == value }
        }
    }
}
