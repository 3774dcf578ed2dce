/*
 * Video source kinds, each tied to the string value used externally.
 */
package com.m800.sdk.core.conversation

public enum class LiveConnectVideoType(public val value: String) {
    CAMERA("camera"),
    SCREEN("screen");

    public companion object {
        /**
         * Matches exactly and is case-sensitive, so "Camera", an unknown string or null all give
         * null.
         */
        public fun fromValue(value: String?): LiveConnectVideoType? {
            return values().firstOrNull { it.value == value }
        }
    }
}
