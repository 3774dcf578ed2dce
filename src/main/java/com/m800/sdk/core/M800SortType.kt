/*
 * Maps sort directions to lowercase strings; fromValue scans every entry and returns null for a
 * null or unknown value, so "ASC" yields null.
 */
package com.m800.sdk.core

enum class M800SortType(val value: String) {
    ASCENDING("asc"),
    DESCENDING("desc");

    companion object {
        fun fromValue(value: String?): M800SortType? {
            M800SortType.values().forEach { m800SortType ->
                if (m800SortType.value == value) {
                    return m800SortType
                }
            }
            return null
        }
    }
}
