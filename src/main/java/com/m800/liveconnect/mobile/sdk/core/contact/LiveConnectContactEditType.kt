/*
 * Contact edit actions, each paired with its string form in value.
 */
package com.m800.liveconnect.mobile.sdk.core.contact

enum class LiveConnectContactEditType(val value: String) {
    EDIT("Edit"),
    SHARE("Share"),
    UNSHARE("Unshare"),
    TRANSFER("Transfer"),
    MERGE("Merge"),
    ;

    companion object {
        /**
         * Exact, case-sensitive match on value, so "Merge" yields MERGE, and null or any unmatched
         * string yields null rather than throwing.
         */
        fun fromValue(value: String?): LiveConnectContactEditType? {
            for (type in values()) {
                if (type.value == value) {
                    return type
                }
            }
            return null
        }
    }
}
