/*
 * Holds a non-null number and a nullable realm fixed at construction and returns them unchanged.
 */
package com.m800.liveconnect.mobile.sdk.core.contact

internal class LiveConnectRepresentiveNumberImpl (
    private val number: String,
    private val realm: String?
) : LiveConnectRepresentiveNumber {
    override fun getNumber(): String {
        return number
    }

    override fun getRealm(): String? {
        return realm
    }
}
