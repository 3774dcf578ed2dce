/*
 * Phone kinds, each tied to a capitalised label string.
 */
package com.m800.liveconnect.mobile.sdk.core.contact

enum class LiveConnectPhoneType(val value: String) {

    MOBILE("Mobile"),

    WORK("Work"),

    HOME("Home"),

    OTHER("Other");

    companion object {
        /**
         * Matching is case-sensitive: "Work" returns WORK, while "work" or null returns null.
         */
        fun fromValue(value: String?): LiveConnectPhoneType? {
            for (t in values()) {
                if (t.value == value) {
                    return t
                }
            }
            return null
        }
    }
}
