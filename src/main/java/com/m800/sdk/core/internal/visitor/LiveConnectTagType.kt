/*
 * Maps the tag type strings found in tag data to enum constants.
 */
package com.m800.sdk.core.internal.visitor

enum class LiveConnectTagType(val value: String) {
    SMART_ROUTING("SMARTROUTING"),
    DIRECT_STAFF("DIRECTSTAFF"),
    DIRECT_DESTINATION("DIRECTDESTINATION");

    companion object {
        /**
         * Matches exactly and case-sensitively; any other string returns null.
         */
        fun fromValue(value: String): LiveConnectTagType? {
            return values().firstOrNull { it.value == value }
        }
    }
}
