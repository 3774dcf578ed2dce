/*
 * Maps description scope text to an enum by exact, case-sensitive match, with UNKNOWN for null or
 * unmatched text.
 */
package com.m800.sdk.core.crm

enum class MaaiiConnectSalesForceDescriptionScope(val value: String?) {
    CONTACT("contact"),
    SALESFORCE("salesforce"),
    SALESFORCE_CUSTOM("custom"),
    UNKNOWN(null);
    companion object {
        fun fromValue(value: String?) = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
