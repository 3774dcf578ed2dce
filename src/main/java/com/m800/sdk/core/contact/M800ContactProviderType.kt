package com.m800.sdk.core.contact

/**
 * Types of contact providers currently supported by M800SDK.
 */
enum class M800ContactProviderType(val value: String) {
    /**
     * A staff
     */
    STAFF("staff"),

    /**
     * An external customer
     */
    CUSTOMER("customer"),

    /**
     * A contact in the native addressbook.
     */
    NATIVE("native");

    /**
     * Returns null for an unknown or null value, unlike M800ContactPresence, which falls back to
     * UNKNOWN.
     */
    companion object {
        /**
         * Create [M800ContactProviderType] from provide value.
         */
        fun fromValue(value: String?):
                M800ContactProviderType? = M800ContactProviderType.values().find { it.value == value }
    }
}
