package com.m800.sdk.call

/**
 * Values are clamped once at construction and cannot change afterwards.
 */
class Priority(priority: Int) : Comparable<Priority> {
    private var priority: Int

    init {
        // make sure the priority is in range of the valid values;
        // once invalid value is set: either use MIN-default (0) or MAX-limit (1000) valid values
        this.priority = if (priority < MIN_USER_PRIORITY || MAX_USER_PRIORITY < priority) {
            if (priority > MAX_USER_PRIORITY) {
                MAX_USER_PRIORITY
            } else {
                DEFAULT_USER_PRIORITY
            }
        } else {
            priority
        }
    }

    override fun compareTo(other: Priority): Int {
        // Subtraction cannot overflow, since both values lie in 0..1000.
        return priority - other.priority
    }

    fun value(): Int {
        return priority
    }

    companion object {
        /**
         * Default priority value
         */
        const val DEFAULT_USER_PRIORITY = 0

        /**
         * Maximum acceptable priority value to be set to the call
         */
        const val MAX_USER_PRIORITY = 1000

        /**
         * Minimum acceptable priority value to be set to the call
         */
        const val MIN_USER_PRIORITY = 0
    }
}
