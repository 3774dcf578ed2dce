/*
 * Postal address parts, each declared nullable at the interface level.
 */
package com.m800.sdk.core.internal.contact

interface M800ContactAddress {
    val street: String?
    val city: String?
    val state: String?
    val zipcode: String?
    val country: String?
}
