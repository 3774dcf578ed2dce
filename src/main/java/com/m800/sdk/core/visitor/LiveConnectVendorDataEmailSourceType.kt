package com.m800.sdk.core.visitor

/**
 * Represent the email source type
 *
 */
enum class LiveConnectVendorDataEmailSourceType(val value: String) {
    /**
     * Email Forwarding
     */
    FORWARDING("FORWARDING"),
    /**
     * Own domain
     */
    OWNDOMAIN("OWNDOMAIN");

    /**
     * Passing null is allowed and always returns null, since no constant's value is null.
     */
    companion object {
        /**
         * Create [LiveConnectVendorDataEmailSourceType] instance from given string
         *
         * @param value String value to obtain the source type
         * @return [LiveConnectVendorDataEmailSourceType] if value maps to a source type, `null` otherwise
         */
        fun fromString(value: String?): LiveConnectVendorDataEmailSourceType? {
            // Matching is exact, so a lower-case "forwarding" gives null.
            return values().find { it.value == value }
        }
    }
}
