/*
 * Holds call-forward details: an optional forward type, a target and a room ID.
 */
package com.m800.liveconnect.mobile.sdk.core.call

data class LiveConnectCallForwardInfo(
        val type: Type?,
        val target: String,
        val roomId: String,
) {

    enum class Type {
        /** Call Forward PSTN */
        PSTN,

        /** Call Forward Naming User */
        NAMING_USER,
        ;

        companion object {
            /**
             * A null or unmatched name yields null, so type may stay null.
             */
            fun fromName(name: String?): Type? {
                return values().firstOrNull {
                    it.name == name
                }
            }
        }
    }
}
