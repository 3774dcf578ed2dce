/*
 * Maps CRM environment names to enum values; fromValue matches the text exactly and returns null
 * for unknown or null input.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce

enum class SalesForceMode(val value: String) {
    PRODUCTION("production"), SANDBOX("sandbox");

    companion object {
        fun fromValue(value: String?): SalesForceMode? {
            values().forEach { mode -> if (mode.value == value) return mode }
            return null
        }
    }
}
