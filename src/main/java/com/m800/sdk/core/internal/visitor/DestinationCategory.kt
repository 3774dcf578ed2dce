package com.m800.sdk.core.internal.visitor

/**
 * The category of a destination; each constant's value is the category string of the destination
 * data.
 */
enum class DestinationCategory(val value: String) {
    QUEUE("QUEUE");

    companion object {
        /**
         * Exact, case-sensitive match; null and unknown strings both give null.
         */
        fun fromValue(value: String?): DestinationCategory? {
            return values().firstOrNull { it.value == value }
        }
    }
}
