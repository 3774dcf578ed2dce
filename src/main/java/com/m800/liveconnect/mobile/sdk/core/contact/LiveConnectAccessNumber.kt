/*
 * Read-only contract for an access number, exposing its location, identity, kind and enabled flag.
 */
package com.m800.liveconnect.mobile.sdk.core.contact

interface LiveConnectAccessNumber {
    val city: String
    val country: String
    val displayName: String
    val id: String
    val number: String

    val type: LiveConnectAccessNumberType

    val isEnable: Boolean
}
