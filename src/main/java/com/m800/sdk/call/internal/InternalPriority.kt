/*
 * Holds a priority clamped to 0..2000 and orders instances by it; fromObject converts a public
 * Priority through its value().
 */
package com.m800.sdk.call.internal

import com.m800.sdk.call.Priority

internal class InternalPriority(priority: Int = 0) : Comparable<InternalPriority> {

    companion object {
        internal const val MIN_INTERNAL_PRIORITY = 1001
        internal const val MAX_INTERNAL_PRIORITY = 2000

        internal fun fromObject(priority: Priority): InternalPriority {
            return InternalPriority(priority.value())
        }
    }

    /**
     * Out-of-range input is clamped: 2500 becomes 2000 and -5 becomes 0.
     */
    private val priority: Int =
            if (priority in 0..MAX_INTERNAL_PRIORITY)
                priority
            else if (priority > MAX_INTERNAL_PRIORITY)
                MAX_INTERNAL_PRIORITY
            else
                // default to 0;
                0

    override fun compareTo(other: InternalPriority): Int {
        // The difference stays within -2000..2000, so it cannot overflow.
        return priority - other.priority
    }

    fun value(): Int {
        return priority
    }
}
