/*
 * Routing tag kinds, each mapped to the unseparated uppercase string used in tag data.
 */
package com.m800.liveconnect.mobile.sdk.core.visitor

enum class LiveConnectTagType constructor(val value: String) {
    SMART_ROUTING("SMARTROUTING"),
    DIRECT_STAFF("DIRECTSTAFF"),
    DIRECT_DESTINATION("DIRECTDESTINATION");

    companion object {
        /**
         * Matches against value, not name, so "SMARTROUTING" gives SMART_ROUTING while
         * "SMART_ROUTING" gives null.
         */
        fun fromValue(value: String): LiveConnectTagType? {
            for (tagType in values()) {
                if (tagType.value == value) {
                    return tagType
                }
            }
            return null
        }
    }
}
