package com.m800.sdk.core.internal.contact

/**
 * Parsed with valueOf, so constant names must equal the incoming type strings.
 */
enum class LiveConnectAccessNumberType {
    /**
     * Incoming phone number
     */
    TF,

    /**
     * Direct phone number
     */
    DID,

    /**
     * Custom number
     */
    CUSTOM
}
