/*
 * Customer stages, each paired with the capitalised label that fromValue matches.
 */
package com.m800.sdk.core.contact

enum class LiveConnectContactCustomerType (val value:String){
    LEAD("Lead"),PROSPECT("Prospect"),CUSTOMER("Customer"),OTHER("Other");
    companion object {
        /**
         * Returns the constant whose label equals the input exactly, so "Lead" gives LEAD; any
         * other input, including null, gives null.
         */
        fun fromValue(value: String?): LiveConnectContactCustomerType? {
            for (type in LiveConnectContactCustomerType.values()) {
                if(type.value == value) return type
            }
            return null
        }
    }
}
