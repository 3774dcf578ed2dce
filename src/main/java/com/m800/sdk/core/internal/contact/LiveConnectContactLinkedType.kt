/*
 * Whether a contact is linked to Salesforce, with lowercase codes; fromValue needs an exact match,
 * so "Salesforce" or null returns null.
 */
package com.m800.sdk.core.internal.contact

enum class LiveConnectContactLinkedType(val value: String) {
    UNLINKED("unlinked"),
    SALES_FORCE("salesforce");

    companion object {
        fun fromValue(value: String?): LiveConnectContactLinkedType? {
            for (eachCase in values()) {
                if (eachCase.value == value) {
                    return eachCase
                }
            }

            return null
        }
    }

}
