/*
 * Maps CRM mode strings to values; null or unknown strings give UNKNOWN.
 */
package com.m800.sdk.core.internal.crm

enum class MaaiiConnectCRMMode(val value: String?) {
    PRODUCTION("production"),
    SANDBOX("sandbox"),
    UNKNOWN(null);

    companion object {
        fun fromValue(value: String?) = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
