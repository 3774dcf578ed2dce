/*
 * Maps the capitalized phone type labels to constants and back.
 */
package com.m800.sdk.core.contact

enum class LiveConnectPhoneType(val value: String) {
    MOBILE("Mobile"),
    WORK("Work"),
    HOME("Home"),
    OTHER("Other");

    companion object {

        /**
         * Exact, case-sensitive match over every constant; "mobile" or null returns null.
         */
        fun fromValue(value: String?): LiveConnectPhoneType? {
            for (phoneType in values()) {
                if (phoneType.value == value) {
                    return phoneType
                }
            }
            return null
        }
    }
}
