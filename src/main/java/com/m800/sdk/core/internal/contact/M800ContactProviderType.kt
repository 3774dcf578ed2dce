/*
 * Maps provider strings to types. fromValue matches case-sensitively and returns null, not a
 * default, for null or unknown input.
 */
package com.m800.sdk.core.internal.contact

enum class M800ContactProviderType(val value: String) {
    STAFF("staff"),
    CUSTOMER("customer"),
    NATIVE("native");

    companion object {
        fun fromValue(value: String?) : M800ContactProviderType? = M800ContactProviderType.values().firstOrNull {
            it.value == value
        }

    }
}
