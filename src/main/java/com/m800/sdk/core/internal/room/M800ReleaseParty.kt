package com.m800.sdk.core.internal.room

enum class M800ReleaseParty(val value: String) {
    NONE("None"),
    CALLER("Caller"),
    CALLEE("Callee"),
    OTHER("Other");

    companion object {
        /**
         * Null or empty maps to NONE; any unrecognised string, including "None" itself, maps to
         * OTHER.
         */
        fun fromValue(value: String?): M800ReleaseParty {
            return when {
                value == null || value.isEmpty() -> NONE
                value == CALLER.value -> CALLER
                value == CALLEE.value -> CALLEE
                else -> OTHER
            }
        }
    }
}
