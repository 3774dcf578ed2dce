package com.m800.sdk.core.internal.room

enum class M800ReleaseParty(val value: String) {
    NONE("None"),
    CALLER("Caller"),
    CALLEE("Callee"),
    OTHER("Other");

    companion object {
        /**
         * Null, empty and "None" map to NONE; any unrecognised string maps to OTHER.
         */
        fun fromValue(value: String?): M800ReleaseParty {
            return when {
                value == null || value.isEmpty() || value == NONE.value -> NONE
                value == CALLER.value -> CALLER
                value == CALLEE.value -> CALLEE
                else -> OTHER
            }
        }
    }
}
