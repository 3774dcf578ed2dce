/*
 * Pairs each prepare-call purpose with its string form and looks up a constant by that string.
 */
package com.m800.sdk.core.call.service

internal enum class PrepareCallRequestPurpose(val value: String) {
    NORMAL("normal"),
    ATTEND_TRANSFER("attended_transfer"),
    BLIND_TRANSFER("blind_transfer");

    companion object {
        /**
         * ATTEND_TRANSFER maps to "attended_transfer", so the enum name differs from its string. A
         * lookup by name text returns null unless it is exact, and null input returns null.
         */
        fun fromValue(value: String?): PrepareCallRequestPurpose? {
            PrepareCallRequestPurpose.values().forEach {
                if (it.value == value) {
                    return it
                }
            }
            return null
        }
    }
}
