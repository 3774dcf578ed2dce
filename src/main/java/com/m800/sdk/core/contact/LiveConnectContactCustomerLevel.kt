/*
 * Customer priority levels, each paired with the capitalised label that fromValue matches.
 */
package com.m800.sdk.core.contact

enum class LiveConnectContactCustomerLevel (val value:String){
    PRIMARY("Primary"),
    SECONDARY("Secondary"),TERTIARY("Tertiary");

    companion object {
        /**
         * Exact, case-sensitive lookup: "Secondary" gives SECONDARY, while "secondary", an unknown
         * label or null gives null.
         */
        fun fromValue(value: String?): LiveConnectContactCustomerLevel? {
            for (type in LiveConnectContactCustomerLevel.values()) {
                if(type.value == value) return type
            }
            return null
        }
    }
}
