/*
 * Maps CRM mode strings to PRODUCTION or SANDBOX; fromValue returns UNKNOWN for null and for any
 * unmatched string.
 */
package com.m800.sdk.core.crm

enum class MaaiiConnectCRMMode(val value: String?) {
    PRODUCTION("production"),
    SANDBOX("sandbox"),
    UNKNOWN(null);

    companion object {
        fun fromValue(value: String?): MaaiiConnectCRMMode {
            return values().find { it.value == value } ?: UNKNOWN
        }
    }
}
