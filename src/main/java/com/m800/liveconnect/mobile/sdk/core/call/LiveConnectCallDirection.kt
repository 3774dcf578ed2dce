/*
 * Lists call directions; fromName needs an exact, case-sensitive constant name and returns null
 * otherwise.
 */
package com.m800.liveconnect.mobile.sdk.core.call

enum class LiveConnectCallDirection {
    INCOMING,
    OUTGOING,
    MULTIPLE,
    ;

    companion object {
        fun fromName(name: String): LiveConnectCallDirection? {
            return values().firstOrNull {
                it.name == name
            }
        }
    }
}
