/*
 * Customer priority levels with capitalised codes; fromValue returns the level whose code matches
 * exactly, so "Primary" gives PRIMARY while "primary" or null gives null.
 */
package com.m800.sdk.core.internal.contact

enum class LiveConnectContactCustomerLevel(val value: String) {

    PRIMARY("Primary"),
    SECONDARY("Secondary"),
    TERTIARY("Tertiary");

    companion object {
        fun fromValue(value: String?): LiveConnectContactCustomerLevel? {
            for (eachCase in values()) {
                if (eachCase.value == value) {
                    return eachCase
                }
            }

            return null
        }
    }

}
