/*
 * Maps raw CRM type strings to enum constants, falling back to UNKNOWN.
 */
package com.m800.sdk.core.internal.crm

enum class MaaiiConnectCRMType(val value: String?) {

    SALESFORCE("salesforce"),
    UNKNOWN(null);

    companion object {

        fun fromValue(value: String?) = values().firstOrNull {
            it.value == value
        } ?: UNKNOWN
    }
}
