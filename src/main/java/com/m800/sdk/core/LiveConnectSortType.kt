/*
 * Maps the two sort directions to their "asc" and "desc" strings, with a lookup by string.
 */
package com.m800.sdk.core

enum class LiveConnectSortType(val value: String) {
    ASCENDING("asc"),
    DESCENDING("desc");

    companion object {
        fun fromValue(value: String?): M800SortType? {
            for (type in M800SortType.values()) {
                if (type.value == value) {
                    return type
                }
            }
            return null
        }
    }
}
