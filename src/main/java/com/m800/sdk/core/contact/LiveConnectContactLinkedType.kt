/*
 * Maps the strings "unlinked" and "salesforce" to constants, and fromValue returns null for null
 * or any other string, matching case-sensitively.
 */
package com.m800.sdk.core.contact

enum class LiveConnectContactLinkedType(val value: String) {
    UNLINKED("unlinked"),
    SALES_FORCE("salesforce");

    companion object {
        fun fromValue(value: String?): LiveConnectContactLinkedType? {
            return values().firstOrNull { it.value == value }
        }
    }
}
