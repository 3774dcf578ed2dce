/*
 * Maps email type strings to constants; fromValue returns null for null or any string matching no
 * value exactly.
 */
package com.m800.sdk.core.contact

enum class LiveConnectEmailType(val value: String) {
    MAIN("main"),
    OTHER("other");

    companion object {
        fun fromValue(value: String?): LiveConnectEmailType? {
            return values().firstOrNull { it.value == value }
        }
    }
}
