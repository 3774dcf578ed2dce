/*
 * Maps numeric quality scores onto coarse levels. None of these mappings ever yields NO_NETWORK.
 */
package com.m800.sdk.call.common

enum class CallQuality {
    UNDEFINED,
    NO_NETWORK,
    POOR,
    FAIR,
    GREAT;

    companion object {
        const val TOTAL_LEVEL = 5

        /**
         * Here a lower level is better: 1 or 2 gives GREAT, 3 gives FAIR, 4 or 5 gives POOR, and
         * anything else gives UNDEFINED.
         */
        fun fromLevel(level: Long) = when (level) {
            in 1L..2 -> GREAT
            3L -> FAIR
            in 4..5 -> POOR
            else -> UNDEFINED
        }

        /**
         * A higher score is better here. The ranges share their edges and the first match wins, so
         * exactly 4.0 gives GREAT and exactly 2.5 gives FAIR.
         */
        fun audioFromNewLevel(level: Double) = when (level) {
            in 4.0..5.0 -> GREAT
            in 2.5..4.0 -> FAIR
            in 0.0..2.5 -> POOR
            else -> UNDEFINED
        }

        fun videoFromNewLevel(level: Double) = when (level) {
            in 4.0..5.0 -> GREAT
            in 1.5..4.0 -> FAIR
            in 0.0..1.5 -> POOR
            else -> UNDEFINED
        }

    }
}
