/*
 * Wraps an M800ContactAddress and forwards each property to it unchanged on every read, with no
 * defaults or caching.
 */
package com.m800.sdk.core.contact

class LiveConnectContactAddressImpl(private val data: M800ContactAddress) : LiveConnectContactAddress {

    override val street: String
        get() = data.street


    override val city: String
        get() = data.city

    override val country: String
        get() = data.country

    override val zipcode: String
        get() = data.zipcode

    override val state: String
        get() = data.state

}
