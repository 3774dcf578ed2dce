/*
 * Pairs each of the two states with a string; fromValue returns null for any unmatched,
 * case-sensitive value.
 */
package com.m800.sdk.core.auth

enum class ThirdPartyLoginMethodState(val value: String) {
    LOGIN("login"),
    BIND("bind");

    companion object {
        fun fromValue(value: String) = values().firstOrNull { it.value == value }
    }
}
