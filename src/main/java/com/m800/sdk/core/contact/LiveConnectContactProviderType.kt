package com.m800.sdk.core.contact

/**
 * Enum of provider type
 * Staff(0) : Staff provided contact
 * Customer(1) : Customer provided contact
 * Native(2) : Native provided contact
 * SalesForce(3) : SalesForce provided contact
 */
enum class LiveConnectContactProviderType(val value: String) {
    /**
     * Staff provided contact
     */
    STAFF("staff"),
    /**
     * Customer provided contact
     */
    CUSTOMER("customer"),
    /**
     * Native provided contact
     */
    NATIVE("native"),
    /**
     * SalesForce provided contact
     */
    SALES_FORCE("salesforce");

    companion object {
        /**
         * Matching is exact and case-sensitive; null or unknown strings give null rather than an
         * exception.
         */
        fun fromValue(value: String?): LiveConnectContactProviderType? =
            values().find {
                it.value == value
            }
    }
}
