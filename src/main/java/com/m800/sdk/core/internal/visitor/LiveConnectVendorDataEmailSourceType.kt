/*
 * Maps email source type strings to enum constants.
 */
package com.m800.sdk.core.internal.visitor

enum class LiveConnectVendorDataEmailSourceType(val value: String) {
    FORWARDING("FORWARDING"),
    OWNDOMAIN("OWNDOMAIN");

    companion object {
        /**
         * A null argument matches no constant, so it yields null.
         */
        fun fromString(value: String?): LiveConnectVendorDataEmailSourceType? {
            return values().firstOrNull { it.value == value }
        }
    }
}
