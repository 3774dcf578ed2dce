/*
 * Maps scheduled conference status strings to constants.
 */
package com.m800.sdk.core.internal.room

enum class M800ScheduleConferenceStatus(val value: String) {
    CREATE("create"),
    EDIT("edit"),
    DELETE("delete"),
    ;

    companion object {
        /**
         * The match is exact and case-sensitive: "edit" gives EDIT, while "Edit", null or any
         * other string gives null.
         */
        fun fromValue(value: String?): M800ScheduleConferenceStatus? {
            values().forEach {
                if (it.value == value) {
                    return it
                }
            }
            return null
        }
    }

}
