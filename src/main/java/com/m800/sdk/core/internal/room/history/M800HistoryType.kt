package com.m800.sdk.core.internal.room.history

/**
 * M800 history type definition
 *
 */
enum class M800HistoryType constructor(val value: String) {
    /**
     * Instant message type.
     */
    IM("im"),

    /**
     * Call type.
     */
    CALL("call"),

    /**
     * System notification type.
     */
    SYSTEM("system"),

    /**
     * SMS type.
     */
    SMS("sms");

    /**
     * Lookup from the server string to the enum.
     */
    companion object {

        /**
         * Convert server content type to [M800HistoryType]
         *
         * @param value String value from server
         *
         * @return [M800HistoryType]. Null will be returned if provided value cannot be
         * mapped to a [M800HistoryType]
         */
        fun fromValue(value: String): M800HistoryType? {
            // The match is exact and case-sensitive, so "IM" returns null.
            values().forEach {
                if (it.value == value) {
                    return it
                }
            }

            return null
        }
    }
}
