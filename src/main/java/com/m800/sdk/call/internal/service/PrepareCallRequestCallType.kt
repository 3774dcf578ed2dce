/*
 * Pairs each call kind with its wire string. fromValue("conf") gives CONFERENCE, while "Conf",
 * null or any unlisted string gives null.
 */
package com.m800.sdk.call.internal.service

internal enum class PrepareCallRequestCallType(val value: String) {
    CONFERENCE("conf"),
    CALL("call");

    internal companion object {
        fun fromValue(value: String?): PrepareCallRequestCallType? {
            return values().find {
                it.value == value
            }
        }
    }
}
