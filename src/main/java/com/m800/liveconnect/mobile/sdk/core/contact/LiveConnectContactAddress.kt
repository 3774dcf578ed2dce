package com.m800.liveconnect.mobile.sdk.core.contact

/**
 * Postal address of a contact, all parts given as strings.
 */
interface LiveConnectContactAddress {
    /**
     * Street of the address.
     */
    val street: String
    /**
     * City of the address.
     */
    val city: String
    /**
     * State of the address.
     */
    val state: String
    /**
     * Zip code of the address.
     */
    val zipcode: String
    /**
     * Country of the address.
     */
    val country: String
}
