package com.m800.sdk.core.visitor

/**
 * Represent the tag delivery rule type for visitor to initiate the inquiry
 *
 */
enum class LiveConnectTagType(val value: kotlin.String) {
    /**
     * Visitor will be routed to staff by smart routing rule.
     */
    SMART_ROUTING("SMARTROUTING"),
    /**
     * Visitor will be routed to direct staff assigned to the tag.
     */
    DIRECT_STAFF("DIRECTSTAFF"),
    /**
     * Visitor will be routed directly to the predefined destination assigned to the tag.
     */
    DIRECT_DESTINATION("DIRECTDESTINATION");

    /**
     * Matching is exact and case sensitive, so "smartrouting" returns null.
     */
    companion object {
        /**
         * Create [LiveConnectTagType] instance from given string
         *
         * @param value String value to obtain the tag type
         * @return [LiveConnectTagType] if value maps to a tag type, `null` otherwise
         */
        fun fromValue(value: kotlin.String): LiveConnectTagType? {
            // This is a linear scan over the three constants and allocates a new array on each
            // call.
            return values().find { it.value == value }
        }
    }
}
