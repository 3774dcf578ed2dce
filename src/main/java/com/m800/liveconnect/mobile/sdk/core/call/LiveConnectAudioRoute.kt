package com.m800.liveconnect.mobile.sdk.core.call

enum class LiveConnectAudioRoute(val value: String) {

    /** The earpiece route. */
    EARPIECE("earpiece"),

    /** A speaker route use builtin speaker. */
    SPEAKER("speaker"),

    /** A route has wired headphone jack port of the device. */
    WIRED_HEADSET("wired_headset"),

    /** A route uses bluetooth device. */
    BLUETOOTH("bluetooth"),

    /** A route is not defined in the enum. */
    OTHERS("others");

    companion object {
        /**
         * Any string that is unknown, or differs in case, maps to OTHERS instead of throwing.
         */
        fun fromValue(value: String): LiveConnectAudioRoute {
            return values().find { it.value == value } ?: OTHERS
        }
    }
}
