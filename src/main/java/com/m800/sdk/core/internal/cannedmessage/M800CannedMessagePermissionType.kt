package com.m800.sdk.core.internal.cannedmessage

enum class M800CannedMessagePermissionType(val value: String) {
    PUBLIC("public"),
    PERSONAL("personal");

    companion object {
        // Unknown or missing values fall back to PUBLIC
        fun fromValue(value: String?): M800CannedMessagePermissionType {
            // Matching is case-sensitive, so "Public" falls back to PUBLIC only through the
            // default.
            return M800CannedMessagePermissionType.values().firstOrNull { it.value == value } ?: PUBLIC
        }
    }
}
