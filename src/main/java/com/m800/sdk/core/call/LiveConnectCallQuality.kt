/*
 * Converts numeric call quality levels into grades.
 */
package com.m800.sdk.core.call

enum class LiveConnectCallQuality {
    UNDEFINED,
    NO_NETWORK,
    POOR,
    FAIR,
    GREAT;

    companion object {
        const val TOTAL_LEVEL = 7

        /**
         * Lower levels give better grades: 3 gives GREAT, 6 gives FAIR and 7 gives POOR; 0 or 8
         * gives UNDEFINED, and NO_NETWORK is never returned.
         */
        fun fromLevel(level: Long): LiveConnectCallQuality {
            return when {
                1 <= level && 4 >= level -> GREAT
                5 <= level && 6 >= level -> FAIR
                TOTAL_LEVEL.toLong() == level -> POOR
                else -> UNDEFINED
            }
        }
    }
}
