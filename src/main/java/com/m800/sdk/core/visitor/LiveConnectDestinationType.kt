/*
 * Routing destination kinds. fromName matches text exactly against the constant names, so "sip"
 * returns null.
 */
package com.m800.sdk.core.visitor

enum class LiveConnectDestinationType {
    SIP,
    PHONE,
    STAFF,
    TRUNK,
    CHATBOT,
    IVR;

    companion object {
        fun fromName(name: String): LiveConnectDestinationType? {
            return values().find { it.name == name }
        }
    }
}
