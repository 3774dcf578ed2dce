/*
 * Pairs each prepare-call kind with the short string form it uses and looks up a constant by that
 * string.
 */
package com.m800.sdk.core.call.service

internal enum class PrepareCallRequestCallType(val value: String) {
    CONFERENCE("conf"),
    CALL("call");

    companion object {
        /**
         * The match is exact: "conf" gives CONFERENCE, but "conference", null or any other value
         * gives null.
         */
        fun fromValue(value: String?): PrepareCallRequestCallType? {
            PrepareCallRequestCallType.values().forEach {
                if (it.value == value) {
                    return it
                }
            }
            return null
        }
    }
}
