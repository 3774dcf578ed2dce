/*
 * Exposes an M800ContactAddress through LiveConnectContactAddress, forwarding each field on every
 * read with no defaults, so nulls pass through unchanged.
 */
package com.m800.sdk.core.internal.contact

internal class LiveConnectContactAddressImpl(
    private val data: M800ContactAddress
) : LiveConnectContactAddress {
    override val street: String?
        get() = data.street
    override val city: String?
        get() = data.city
    override val state: String?
        get() = data.state
    override val zipcode: String?
        get() = data.zipcode
    override val country: String?
        get() = data.country
}
