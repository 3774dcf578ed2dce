/*
 * Maps history record types to and from the lowercase strings found in the raw type field.
 */
package com.m800.sdk.core.room.history

enum class M800HistoryType(val value: String) {
    IM("im"),
    CALL("call"),
    SYSTEM("system"),
    SMS("sms")
    ;

    companion object {
        /**
         * Matches the string exactly and is case-sensitive. Null or an unknown value gives null,
         * so callers choose their own default.
         */
        fun fromValue(value: String?): M800HistoryType? {
            return values().firstOrNull {
                it.value == value
            }
        }
    }
}
