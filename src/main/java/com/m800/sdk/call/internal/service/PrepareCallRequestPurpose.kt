/*
 * Pairs each prepare-call purpose with its wire string. fromValue("blind_transfer") gives
 * BLIND_TRANSFER, but a constant name such as "ATTEND_TRANSFER" gives null, because only the
 * strings are matched.
 */
package com.m800.sdk.call.internal.service

internal enum class PrepareCallRequestPurpose(val value: String) {
    NORMAL("normal"),
    ATTEND_TRANSFER("attended_transfer"),
    BLIND_TRANSFER("blind_transfer");

    internal companion object {
        fun fromValue(value: String?): PrepareCallRequestPurpose? {
            return values().find {
                it.value == value
            }
        }
    }
}
