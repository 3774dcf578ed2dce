/*
 * Channel kinds, each paired with its server text. fromValue needs an exact, case-sensitive match
 * and returns null otherwise.
 */
package com.m800.sdk.core.visitor

enum class LiveConnectChannelType(val value: String) {
    CALL("CALL"), IM("IM");

    companion object {
        fun fromValue(value: String): LiveConnectChannelType? {
            return values().find { it.value == value }
        }
    }
}
