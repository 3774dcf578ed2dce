package com.m800.sdk.core.room

/**
 * Represents which party of the call ended the call.
 */
enum class M800ReleaseParty(val value: String) {
    /**
     * The call has not ended.
     */
    NONE("None"),

    /**
     * The caller ends the call.
     */
    CALLER("Caller"),

    /**
     * The callee ends the call.
     */
    CALLEE("Callee"),

    /**
     * Some other party ends the call.
     */
    OTHER("Other");

    companion object {
        /**
         * Converts the string value to [M800ReleaseParty] enum
         * @param [value] String value to be converted.
         * @return [M800ReleaseParty] enum value
         */
        fun fromValue(value: String?) = when {
            // Null, empty and "None" all mean the call has not ended.
            value.isNullOrEmpty() || value == NONE.value -> NONE
            value == CALLER.value -> CALLER
            // Any other non-empty string, including differently cased ones, maps to OTHER.
            value == CALLEE.value -> CALLEE
            else -> OTHER
        }
    }
}
