/*
 * Maps capitalised phone type strings to constants; fromValue is case-sensitive and returns null
 * when nothing matches.
 */
package com.m800.sdk.core.internal.contact

enum class LiveConnectPhoneType(val value: String) {
    MOBILE("Mobile"),
    WORK("Work"),
    HOME("Home"),
    OTHER("Other");

    companion object {
        fun fromValue(value: String?) = values().firstOrNull { it -> it.value == value }
    }
}
