package com.m800.sdk.core.internal.visitor

/**
 * How a destination routes an inquiry to its targets; each constant's value is the strategy type
 * string of the destination data.
 */
enum class RoutingStrategyType(val value: String) {
    SIMULTANEOUS("SIMULTANEOUS"),
    ROUND_ROBIN("ROUND_ROBIN"),
    MOST_IDLE("MOST_IDLE"),
    FIXED_ORDER("FIXED_ORDER");

    companion object {
        /**
         * Exact, case-sensitive match; null and unknown strings both give null.
         */
        fun fromValue(value: String?): RoutingStrategyType? {
            return values().firstOrNull { it.value == value }
        }
    }
}
