/*
 * Holds the config keys for the feature whitelist and its force-ignore flag. WhiteListFeature's
 * type strings are the keys looked up in the whitelist JSON, and fromValue maps any unmatched
 * string to OTHER.
 */
package com.m800.sdk.core.remoteconfig

class M800WhiteListingFeature {
    companion object {
        internal const val CONFIG_KEY = "whiteListFeature"
        internal const val KEY_FORCE_IGNORE_WHITE_LIST = "M800ForceIgnoreWhiteList"
    }

    enum class  WhiteListFeature(val type: String) {
        DE_NOISE("deNoise"),
        OTHER("other"),
        FORCE_RELAY("forceRelay"),
        RATE_CALL("callRate"),
        SIP_GATEWAY("sipGateway");

        companion object {
            fun fromValue(value : String): WhiteListFeature {
                for (t in values()) {
                    if (t.type == value) {
                        return t
                    }
                }
                return OTHER
            }
        }
    }
}
