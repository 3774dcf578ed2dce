/*
 * Contact sources, plus ALL, with lowercase codes; fromValue returns the entry for an exact code
 * such as "staff", and null for null, unknown or differently cased input.
 */
package com.m800.sdk.core.internal.contact

enum class LiveConnectContactProviderType(val value: String) {

    STAFF("staff"),
    CUSTOMER("customer"),
    NATIVE("native"),
    SALES_FORCE("salesforce"),
    ALL("all");

    companion object {
        fun fromValue(value: String?): LiveConnectContactProviderType? {
            for (eachCase in values()) {
                if (eachCase.value == value) {
                    return eachCase
                }
            }

            return null
        }
    }

}
