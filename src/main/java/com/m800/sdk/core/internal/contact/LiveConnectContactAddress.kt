/*
 * Read-only postal address of a contact, where any field may be null.
 */
package com.m800.sdk.core.internal.contact

interface LiveConnectContactAddress {
    val street: String?
    val city: String?
    val state: String?
    val zipcode: String?
    val country: String?
}
