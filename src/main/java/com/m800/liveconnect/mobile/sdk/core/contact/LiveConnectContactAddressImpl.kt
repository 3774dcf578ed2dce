/*
 * Internal adapter that exposes an M800ContactAddress as a LiveConnectContactAddress, with each
 * getter reading the wrapped object on every access rather than storing its own copy.
 */
package com.m800.liveconnect.mobile.sdk.core.contact

import com.m800.sdk.core.contact.M800ContactAddress

internal class LiveConnectContactAddressImpl(
    private val data: M800ContactAddress
): LiveConnectContactAddress {
    override val street: String
        get() = data.street
    override val city: String
        get() = data.city
    override val state: String
        get() = data.state
    override val zipcode: String
        get() = data.zipcode
    override val country: String
        get() = data.country
}
