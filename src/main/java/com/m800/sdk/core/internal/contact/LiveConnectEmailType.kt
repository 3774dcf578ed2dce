/*
 * Maps lowercase email type strings to constants; fromValue matches case-sensitively and returns
 * null otherwise.
 */
package com.m800.sdk.core.internal.contact

enum class LiveConnectEmailType(val value: String) {
    WORK("work"),
    PERSONAL("personal"),
    OTHER("other");

    companion object {
        fun fromValue(value: String?) = values().firstOrNull { it -> it.value == value }
    }

}
