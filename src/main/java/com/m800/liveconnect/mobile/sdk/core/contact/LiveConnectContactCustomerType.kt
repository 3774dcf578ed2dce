/*
 * Customer type enum, with each constant tied to the string in value and looked up through
 * fromValue.
 */
package com.m800.liveconnect.mobile.sdk.core.contact

enum class LiveConnectContactCustomerType(val value: String) {
    LEAD("Lead"),
    PROSPECT("Prospect"),
    CUSTOMER("Customer"),
    OTHER("Other");

    companion object {
        /**
         * Returns the constant whose value equals the input exactly, and null for null or unknown
         * strings, so callers must handle the missing case.
         */
        fun fromValue(value: String?): LiveConnectContactCustomerType? {
            for (type in values()) {
                if (type.value == value) {
                    return type
                }
            }
            return null
        }
    }
}
