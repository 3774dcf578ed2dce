package com.m800.sdk.call.common

/**
 * Defines the possible transport types
 */
enum class M800TransportType(val protocol: String) {

    /**
     * Transport type UDP
     */
    UDP(PROTOCOL_UDP),

    /**
     * Transport type TCP
     */
    TCP(PROTOCOL_TCP),

    /**
     * Transport type TLS
     */
    TLS(PROTOCOL_TLS),

    /**
     * Transport type DTLS
     */
    DTLS(PROTOCOL_DTLS);

    /**
     * Matching is exact and case-sensitive against the lowercase protocol strings, e.g. "udp"
     * gives UDP but "UDP" gives null.
     */
    companion object {
        /**
         * @hide
         */
        fun fromString(protocol: String): M800TransportType? =
                values().firstOrNull { it.protocol == protocol }
    }
}
