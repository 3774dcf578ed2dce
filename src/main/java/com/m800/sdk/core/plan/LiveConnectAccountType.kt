/*
 * Enumerates the two account types, each tied to a display string.
 */
package com.m800.sdk.core.plan

enum class LiveConnectAccountType(val value: String) {
    PREPAID("Prepaid"),
    POSTPAID("Postpaid");

    companion object {
        /**
         * Exact, case-sensitive match on value, so "prepaid" in lower case returns null, as does
         * any unknown string.
         */
        fun fromValue(value: String): LiveConnectAccountType? {
            for (type in values()) {
                if (type.value == value) {
                    return type
                }
            }
            return null
        }
    }
}
