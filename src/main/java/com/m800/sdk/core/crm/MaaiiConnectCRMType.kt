/*
 * Maps CRM type text to an enum by exact match, so "Salesforce", null or unmatched text gives
 * UNKNOWN.
 */
package com.m800.sdk.core.crm

enum class MaaiiConnectCRMType(val value: String?) {
    SALESFORCE("salesforce"), UNKNOWN(null);

    companion object {
        fun fromValue(value: String?) = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
