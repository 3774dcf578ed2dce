/*
 * Customer lifecycle categories with string codes; fromValue scans the values in order and returns
 * null for null or any code that doesn't match exactly, such as "lead".
 */
package com.m800.sdk.core.internal.contact

enum class LiveConnectContactCustomerType(val value: String) {

    LEAD("Lead"),
    PROSPECT("Prospect"),
    CUSTOMER("Customer"),
    OTHER("Other");

    companion object {
        fun fromValue(value: String?): LiveConnectContactCustomerType? {
            for (eachCase in values()) {
                if (eachCase.value == value) {
                    return eachCase
                }
            }

            return null
        }
    }

}
