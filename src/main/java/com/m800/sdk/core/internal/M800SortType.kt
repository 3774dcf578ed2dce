/*
 * Pairs each sort direction with its short string code and looks constants up by that code.
 */
package com.m800.sdk.core.internal

enum class M800SortType(val value: String) {
    ASCENDING("asc"),
    DESCENDING("desc");

    companion object {
        /**
         * Exact, case-sensitive match: "asc" gives ASCENDING, but "ASC" or null gives null.
         */
        fun fromValue(value: String?): M800SortType? {
            values().forEach {
                if (it.value == value) {
                    return it
                }
            }
            return null
        }
    }
}
