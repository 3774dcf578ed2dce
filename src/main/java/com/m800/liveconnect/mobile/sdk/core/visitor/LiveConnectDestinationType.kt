package com.m800.liveconnect.mobile.sdk.core.visitor

enum class LiveConnectDestinationType {
    /**
     * Destination is a SIP address
     */
    SIP,
    /**
     * Destination is a phone number
     */
    PHONE,
    /**
     * Destination is a Staff
     */
    STAFF,
    /**
     * Destination is a trunk
     */
    TRUNK;

    /**
     * Matching is on the enum name itself, exact and case-sensitive, so "sip" returns null.
     */
    companion object {
        /**
         * Get [LiveConnectDestinationType] from given name [name]
         * @return nullable [LiveConnectDestinationType]
         */
        fun fromName(name: String): LiveConnectDestinationType? {
            // Returns null for any name outside the four constants instead of throwing.
            for (destType in values()) {
                if (destType.name == name) {
                    return destType
                }
            }
            return null
        }
    }
}
