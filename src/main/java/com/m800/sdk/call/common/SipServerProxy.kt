/*
 * Describes one SIP proxy endpoint by host, port and transport type; equals and hashCode use
 * exactly those three fields, so two proxies that differ only in rawHost compare equal and hash
 * alike.
 */
package com.m800.sdk.call.common

data class SipServerProxy(var host: String, var port: Int, var transportType: M800TransportType) {

    /**
     * Declared outside the constructor, so fromObject and copy both leave it as an empty string.
     */
    var rawHost = ""

    companion object {
        fun fromObject(proxy: SipServerProxy): SipServerProxy {
            return SipServerProxy(
                    proxy.host,
                    proxy.port,
                    proxy.transportType
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        // Two proxies are equal when their host, port and transportType all match.
        return !(other == null || other !is SipServerProxy) && (other === this || (host == other.host && port == other.port && transportType == other.transportType))
    }

    override fun hashCode(): Int {
        return (host.hashCode() * 31 + port) * 31 + transportType.hashCode()
    }

}
