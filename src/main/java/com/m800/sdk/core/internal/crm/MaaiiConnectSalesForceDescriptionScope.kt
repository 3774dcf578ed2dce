/*
 * Maps raw description scope strings to enum constants; "custom" gives SALESFORCE_CUSTOM, and
 * anything unmatched, null included, gives UNKNOWN.
 */
package com.m800.sdk.core.internal.crm

enum class MaaiiConnectSalesForceDescriptionScope(val value: String?) {
    CONTACT("contact"),
    SALESFORCE("salesforce"),
    SALESFORCE_CUSTOM("custom"),
    UNKNOWN(null);

    companion object {
        fun fromValue(value: String?) = values().firstOrNull {
            it.value == value
        } ?: UNKNOWN
    }
}
