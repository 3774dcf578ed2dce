/*
 * Maps the plan account-type strings "Prepaid" and "Postpaid" to constants; fromValue matches
 * case-sensitively and returns null for anything else.
 */
package com.m800.sdk.core.internal.plan

import androidx.annotation.Keep

@Keep
enum class LiveConnectAccountType(val value: String) {

    PREPAID("Prepaid"),

    POSTPAID("Postpaid");

    companion object {
        fun fromValue(value: String): LiveConnectAccountType? {
            for (t in values()) {
                if (t.value == value) {
                    return t
                }
            }

            return null
        }
    }
}
