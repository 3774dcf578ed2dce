package com.m800.sdk.core.contact

/**
 * Every field is nullable here, but the implementation below narrows each to a non-null String.
 */
interface M800ContactAddress {

    /**
     * Returns the street of this contact address.
     *
     * @return the street
     */
    val street: String?

    /**
     * Returns the city of this contact address.
     *
     * @return the city
     */
    val city: String?

    /**
     * Returns the state of this contact address.
     *
     * @return the state
     */
    val state: String?

    /**
     * Returns the zip code of this contact address.
     *
     * @return the zip code
     */
    val zipcode: String?

    /**
     * Returns the country of this contact address.
     *
     * @return the country
     */
    val country: String?
}
